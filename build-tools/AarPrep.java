/*
 * Prepares Android library dependencies for a Maven build. The main method either relocates one
 * jar's class references, or unpacks every AAR in a folder: AARs whose classes refer to
 * android/support/ types are jetified, each AAR's jars are extracted into one shared classes
 * folder, and its non-empty res folders and R-using packages are collected. A stamp file in the
 * output folder stores the AAR names and sizes together with those two lists, so a later run over
 * unchanged AARs restores the lists instead of unpacking again. With the optional arguments, aapt
 * then runs over the lists, and a second stamp keyed on file modification times skips that step
 * too.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import javax.tools.ToolProvider;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper run by the pom (maven-antrun-plugin). Maven cannot unpack AARs or run aapt, so:
 *   aar     AAR_DIR OUT_DIR CLASSES_DIR [MANIFEST RES R_SRC ANDROID_OUT PACKAGE TEST_CONFIG]
 *           jetifies AARs that still use android.support, unzips each AAR to OUT_DIR/name, its jars
 *           into CLASSES_DIR; with the optional arguments it runs Debian's aapt over the app's res and
 *           the libraries' res, compiles the generated R classes into CLASSES_DIR and writes
 *           Robolectric's test_config.properties.
 *   relocate IN_JAR OUT_JAR
 *           maps org/jetbrains/kotlin/com/intellij/ to com/intellij/ (the kotlin-android-extensions
 *           compiler plugin is built for the embeddable compiler, kotlin-maven-plugin runs the plain one).
 */
public class AarPrep {
    public static void main(String[] args) throws Exception {
        // Relocate mode uses only args[1] and args[2] and returns before any AAR work.
        if (args[0].equals("relocate")) { relocate(Path.of(args[1]), Path.of(args[2])); return; }
        Path aarDir = Path.of(args[1]), outDir = Path.of(args[2]), classes = Path.of(args[3]);
        Files.createDirectories(outDir);
        Files.createDirectories(classes);
        List<Path> aars;
        // Sorting fixes the order of the stamp key, so an unchanged set of AARs gives an equal key
        // on every run.
        try (Stream<Path> s = Files.list(aarDir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        // Unpacking is skipped when the same AARs were unpacked into the same folders before.
        Path stamp = outDir.resolve(".stamp");
        // The key is the classes path, then name:size for each AAR, for example
        // "out/classes\na.aar:1200,b.aar:800".
        String key = classes + "\n" + aars.stream().map(a -> a.getFileName() + ":" + a.toFile().length()).collect(Collectors.joining(","));
        // Appending the newline makes sure the stored key matches this key exactly, not only a
        // longer key that begins with it.
        if (Files.exists(stamp) && Files.exists(classes) && Files.readString(stamp).startsWith(key + "\n")) {
            // The rest of the stamp is two lines: the res folders and the packages. The -1 limit
            // keeps a trailing empty line, so "a,b\n" splits into ["a,b", ""] and saved[1] always
            // exists.
            String[] saved = Files.readString(stamp).substring(key.length() + 1).split("\n", -1);
            if (!saved[0].isEmpty()) resDirs.addAll(List.of(saved[0].split(",")));
            if (!saved[1].isEmpty()) packages.addAll(List.of(saved[1].split(",")));
            // With no AARs left, the loop does nothing and the stamp is not rewritten.
            aars = List.of();
        }
        // The jetifier is created only when the first AAR that needs it is found.
        Processor jetifier = null;
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dest = outDir.resolve(name);
            if (usesSupportLibrary(aar)) {
                if (jetifier == null) {
                    jetifier = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                            false, false, true, false, false, null);
                }
                Path jetified = outDir.resolve(name + "-jetified.aar");
                // The jetified copy is written beside the unpacked folders and is unpacked in
                // place of the original.
                jetifier.transform2(Set.of(new FileMapping(aar.toFile(), jetified.toFile())), true, false);
                aar = jetified;
            }
            unzip(aar, dest, n -> true);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dest.resolve("classes.jar"))) jars.add(dest.resolve("classes.jar"));
            if (Files.isDirectory(dest.resolve("libs"))) {
                try (Stream<Path> s = Files.list(dest.resolve("libs"))) {
                    // Every jar under libs is extracted except lint.jar.
                    s.filter(p -> p.toString().endsWith(".jar") && !p.getFileName().toString().equals("lint.jar")).forEach(jars::add);
                }
            }
            String text = "";
            for (Path jar : jars) {
                // Manifests and signature files under META-INF are dropped, while other META-INF
                // entries are kept. Entries with the same name in a later jar overwrite earlier
                // ones.
                unzip(jar, classes, n -> !n.startsWith("META-INF/") || !(n.endsWith("MANIFEST.MF") || n.endsWith(".SF") || n.endsWith(".RSA") || n.endsWith(".DSA")));
                text += new String(Files.readAllBytes(jar), StandardCharsets.ISO_8859_1);
            }
            Path res = dest.resolve("res");
            if (Files.isDirectory(res)) {
                // Empty res folders are not added to the res list.
                try (Stream<Path> s = Files.list(res)) { if (s.findAny().isPresent()) resDirs.add(res.toString()); }
            }
            Path manifest = dest.resolve("AndroidManifest.xml");
            if (Files.exists(manifest) && !jars.isEmpty()) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                // A library package is kept only if one of its classes refers to its own R, so
                // aapt generates R classes just for those packages.
                if (m.find() && rUsed(dest, jars, m.group(1))) packages.add(m.group(1));
            }
        }
        if (!aars.isEmpty()) Files.writeString(stamp, key + "\n" + String.join(",", resDirs) + "\n" + String.join(",", packages));
        if (args.length > 4) aapt(args, resDirs, packages);
    }

    static boolean rUsed(Path dest, List<Path> jars, String pkg) throws IOException {
        // For package com.example.lib the needle is "com/example/lib/R$", which matches inner
        // classes such as R$string as they appear in class bytes.
        byte[] needle = (pkg.replace('.', '/') + "/R$").getBytes(StandardCharsets.ISO_8859_1);
        for (Path jar : jars) {
            try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    // The search stops at the first class that contains the needle.
                    if (e.getName().endsWith(".class") && contains(in.readAllBytes(), needle)) return true;
                }
            }
        }
        return false;
    }

    static boolean usesSupportLibrary(Path aar) throws IOException {
        byte[] needle = "android/support/".getBytes(StandardCharsets.ISO_8859_1);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            ZipEntry classesJar = zip.getEntry("classes.jar");
            if (classesJar == null) return false;
            try (ZipInputStream in = new ZipInputStream(zip.getInputStream(classesJar))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    // An AAR that ships android/support/ classes itself is not jetified. This is
                    // detected only if such an entry comes before any class that refers to the
                    // package.
                    if (e.getName().startsWith("android/support/")) return false;
                    if (e.getName().endsWith(".class") && contains(in.readAllBytes(), needle)) return true;
                }
            }
        }
        return false;
    }

    /**
     * This is a plain byte search. If hay is shorter than needle the loop never runs and the
     * result is false; an empty needle matches at index 0.
     */
    static boolean contains(byte[] hay, byte[] needle) {
        outer:
        for (int i = 0; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return true;
        }
        return false;
    }

    interface NameFilter { boolean keep(String name); }

    static void unzip(Path zip, Path dest, NameFilter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.keep(e.getName())) continue;
                // An entry whose normalized path falls outside dest, for example one that climbs
                // out through "..", is skipped.
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) continue;
                // Parent folders are created here because directory entries are skipped.
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** args: aar AAR_DIR OUT_DIR CLASSES MANIFEST RES R_SRC ANDROID_OUT PACKAGE TEST_CONFIG */
    static void aapt(String[] args, List<String> resDirs, Set<String> packages) throws Exception {
        Path classes = Path.of(args[3]), rSrc = Path.of(args[6]), androidOut = Path.of(args[7]);
        // aapt and the R compile are skipped while the app's res and manifest are unchanged.
        long newest;
        Path assetDir = Path.of(args[5]).resolveSibling("assets");
        try (Stream<Path> s = Stream.concat(Stream.concat(Files.walk(Path.of(args[5])), Stream.of(Path.of(args[4]))),
                Files.isDirectory(assetDir) ? Files.walk(assetDir) : Stream.empty())) {
            // This is the newest modification time across the res tree, the manifest and the
            // assets, or 0 when there are none.
            newest = s.mapToLong(f -> f.toFile().lastModified()).max().orElse(0);
        }
        Path rStamp = androidOut.resolve(".stamp");
        String rKey = newest + " " + classes + " " + Path.of(args[9]);
        // The step is skipped only when the stamp matches, the test config exists and the app's R
        // class is already compiled.
        if (Files.exists(rStamp) && Files.readString(rStamp).equals(rKey) && Files.exists(Path.of(args[9]))
                && Files.exists(classes.resolve("com/zalbetec/comics/R.class"))) return;
        Files.createDirectories(rSrc);
        Files.createDirectories(androidOut.resolve("assets"));
        Files.copy(Path.of(args[4]), androidOut.resolve("AndroidManifest.xml"), StandardCopyOption.REPLACE_EXISTING);
        // -m creates package folders under the -J output, and --auto-add-overlay lets the library
        // res folders add resources that the app's res does not have.
        List<String> cmd = new ArrayList<>(List.of("/usr/bin/aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", args[4], "-S", args[5]));
        // The app's res comes first, then each library res folder in the order it was collected.
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        Path assets = Path.of(args[5]).resolveSibling("assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.addAll(List.of("-I", "/usr/share/android-framework-res/framework-res.apk"));
        // This adds to the caller's set, so the commons R class is always generated as well.
        packages.add("com.zalbetec.commons");
        // aapt takes the extra packages as one colon-separated list.
        cmd.add("--extra-packages"); cmd.add(String.join(":", packages));
        cmd.addAll(List.of("-J", rSrc.toString(), "-F", androidOut.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops the run before javac, and no stamp is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        List<String> rFiles;
        try (Stream<Path> s = Files.walk(rSrc)) { rFiles = s.filter(f -> f.toString().endsWith(".java")).map(Path::toString).collect(Collectors.toList()); }
        // The generated R sources are compiled straight into the shared classes folder.
        List<String> javac = new ArrayList<>(List.of("--release", "17", "-nowarn", "-d", classes.toString()));
        javac.addAll(rFiles);
        if (ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])) != 0) throw new IllegalStateException("javac of R failed");
        Path config = Path.of(args[9]);
        Files.createDirectories(config.getParent());
        // Every path written here points at an output of this method under ANDROID_OUT.
        Files.writeString(config, "android_merged_manifest=" + androidOut.resolve("AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + androidOut.resolve("resources.ap_") + "\n"
                + "android_merged_assets=" + androidOut.resolve("assets") + "\n"
                + "android_custom_package=" + args[8] + "\n");
        // The stamp is written last, only after aapt, javac and the config have all succeeded.
        Files.writeString(rStamp, rKey);
    }

    static void relocate(Path in, Path out) throws IOException {
        Remapper remapper = new Remapper() {
            @Override public String map(String name) {
                // For example, org/jetbrains/kotlin/com/intellij/psi/PsiElement becomes
                // com/intellij/psi/PsiElement; all other names pass through unchanged.
                return name.startsWith("org/jetbrains/kotlin/com/intellij/") ? name.substring("org/jetbrains/kotlin/".length()) : name;
            }
        };
        Files.createDirectories(out.getParent());
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(in));
             ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(out))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                byte[] data = zin.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // With flags 0 nothing is recomputed: the frames and stack sizes read from the
                    // class are written back unchanged, since only names differ.
                    ClassWriter w = new ClassWriter(0);
                    new ClassReader(data).accept(new ClassRemapper(w, remapper), 0);
                    data = w.toByteArray();
                }
                // Each entry is written under its old name; entries that are not classes are
                // copied byte for byte.
                zout.putNextEntry(new ZipEntry(e.getName()));
                zout.write(data);
                zout.closeEntry();
            }
        }
    }
}
