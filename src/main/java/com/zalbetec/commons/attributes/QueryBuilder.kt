/*
 * Builds comma-separated attribute strings from typed attribute constants, and ordered key-value
 * maps through PathBuilder. The constants in ResourceAttributes, ComicAttributes, ReplyAttributes
 * and ImageAttributes each wrap one fixed value. comicWith and recommendationWith first pass comic
 * attributes through expand, which prefixes each comma-separated part with a dotted path, and then
 * through joinAttributes, which joins the results with commas into one ResourceAttribute.
 * AttributeList gathers attributes one at a time and joins them the same way. DayOfWeek maps the
 * current day to a lowercase name.
 */
package com.zalbetec.commons.attributes

import android.text.TextUtils
import java.util.Calendar
import java.util.TimeZone

class QueryBuilder {

  class Attributes {

    /**
     * Base of every typed attribute; the value is mutable and may be null, but expand and
     * joinAttributes assert it is non-null.
     */
    open class Attribute(value: String?) {

      var value: String?

      init {
        this.value = value
      }

    }

    class AttributeList {

      /**
       * Stays null until reset or the first add; join must not run before either of them, since it
       * asserts items is non-null.
       */
      private var items: MutableList<Attribute>? = null

      /**
       * Also empties a list that is already in use, so one AttributeList can be reused to build a
       * new string.
       */
      fun reset() {
        items = mutableListOf()
      }

      fun add(attribute: Attribute): AttributeList {
        if (items == null) reset()
        items!!.add(attribute)
        return this
      }

      /**
       * Joins in insertion order, e.g. adding comic then image gives "comic,image".
       */
      fun join(): String {
        val strings = items!!.map { it.value }.toTypedArray()
        return TextUtils.join(",", strings)
      }

      companion object

    }

    companion object AttributeJoiner {

      // Splits each attribute value on commas and prefixes every part, e.g. "genres" -> "comic.genres"
      fun expand(prefix: String, params: List<Attribute>): List<Attribute> {
        val attributes: MutableList<Attribute> = ArrayList()
        for (param in params) {
          // dropLastWhile removes trailing empty parts, so "genres,authors," gives exactly two
          // parts, which become "comic.genres" and "comic.authors".
          val splits: List<String> = param.value!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }
          for (part in splits) {
            // Every result is a ResourceAttribute, whatever subclass the input was.
            attributes.add(ResourceAttributes.ResourceAttribute(joinPath(prefix, part)))
          }
        }
        return attributes
      }

      private fun joinPath(vararg attributes: String): String {
        return TextUtils.join(".", attributes)
      }

      private fun joinValues(vararg attributes: String): String {
        return TextUtils.join(",", attributes)
      }

      /**
       * Each value must be non-null; duplicates are kept, not merged.
       */
      fun joinAttributes(vararg attributes: Attribute): String {
        val values = attributes.map { it.value!! }.toTypedArray()
        return joinValues(*values)
      }

    }

    class DayOfWeek {

      companion object {

        // Lowercase name of the current day, or "complete" when today is false
        fun dayName(today: Boolean): String {
          // Reads the day in the device's default time zone, so the name changes at local
          // midnight; -1 matches no Calendar constant and falls through to else.
          val date = when (if (today) Calendar.getInstance(TimeZone.getDefault()).get(Calendar.DAY_OF_WEEK) else -1) {
            Calendar.SUNDAY -> "sunday"
            Calendar.MONDAY -> "monday"
            Calendar.TUESDAY -> "tuesday"
            Calendar.WEDNESDAY -> "wednesday"
            Calendar.THURSDAY -> "thursday"
            Calendar.FRIDAY -> "friday"
            Calendar.SATURDAY -> "saturday"
            else -> "complete"
          }
          return date
        }

      }

    }

    class ResourceAttributes {

      companion object {

        /**
         * JvmStatic exposes each constant to Java callers as a static getter.
         */
        @JvmStatic
        val comic = ResourceAttribute("comic")

        @JvmStatic
        val recommendation = ResourceAttribute("recommendation")

        @JvmStatic
        val previous = ResourceAttribute("previous")

        @JvmStatic
        val next = ResourceAttribute("next")

        @JvmStatic
        val image = ResourceAttribute("image")

        @JvmStatic
        val slices = ResourceAttribute("slices")

        @JvmStatic
        val links = ResourceAttribute("links")

        /**
         * Called with genres and authors, this gives one attribute valued
         * "comic.genres,comic.authors"; with no arguments it returns the shared comic constant
         * rather than a new object.
         */
        fun comicWith(vararg params: ComicAttributes.ComicAttribute): ResourceAttribute {
          return if (params.isNotEmpty()) {
            val joined = AttributeJoiner.joinAttributes(*AttributeJoiner.expand("comic", params.toList()).toTypedArray())
            ResourceAttribute(joined)
          } else comic
        }

        /**
         * Works like comicWith but uses the "recommendation" prefix.
         */
        fun recommendationWith(vararg params: ComicAttributes.ComicAttribute): ResourceAttribute {
          return if (params.isNotEmpty()) {
            val joined = AttributeJoiner.joinAttributes(*AttributeJoiner.expand("recommendation", params.toList()).toTypedArray())
            ResourceAttribute(joined)
          } else recommendation
        }

      }

      /**
       * Separate subclasses restrict which attributes a method accepts, e.g. comicWith takes only
       * ComicAttribute.
       */
      class ResourceAttribute(attribute: String) : Attribute(attribute) {
        // Lets callers write the attribute with or without (): image() is image.
        operator fun invoke() = this
      }

    }

    class ComicAttributes {

      companion object {

        @JvmStatic
        val genres = ComicAttribute("genres")

        @JvmStatic
        val authors = ComicAttribute("authors")

        @JvmStatic
        val image = ComicAttribute("image")

        /**
         * The stored value is the lowercase "firstchapter", unlike the property name.
         */
        @JvmStatic
        val firstChapter = ComicAttribute("firstchapter")

        @JvmStatic
        val cover = ComicAttribute("cover")

        @JvmStatic
        val days = ComicAttribute("days")

      }

      class ComicAttribute(attribute: String) : Attribute(attribute) {
        // Lets callers write the attribute with or without (): image() is image.
        operator fun invoke() = this
      }

    }

    class ReplyAttributes {

      companion object {

        @JvmStatic
        val replies = ReplyAttribute("replies")

        @JvmStatic
        val user = ReplyAttribute("user")

      }

      class ReplyAttribute(attribute: String) : Attribute(attribute) {
        // Lets callers write the attribute with or without (): image() is image.
        operator fun invoke() = this
      }

    }

    class ImageAttributes {

      companion object {

        @JvmStatic
        val image = ImageAttribute("image")

        @JvmStatic
        val comics = ImageAttribute("comics")

        @JvmStatic
        val thumbnail = ImageAttribute("thumbnail")

        @JvmStatic
        val cover = ImageAttribute("cover")

      }

      class ImageAttribute(attribute: String) : Attribute(attribute) {
        // Lets callers write the attribute with or without (): image() is image.
        operator fun invoke() = this
      }

    }

  }

  class Paths {

    class PathBuilder {

      /**
       * LinkedHashMap keeps keys in first-insertion order; adding an existing key replaces its
       * value but keeps its original position.
       */
      val entries = LinkedHashMap<String, String>()

      /**
       * Returns this so that calls to add can be chained.
       */
      fun add(pathKey: String, pathValue: String): PathBuilder {
        entries[pathKey] = pathValue
        return this
      }

    }

    companion object

  }

}
