/*
 * Supplies a view pager with two fragment instances that are created once, together with the
 * adapter, and returned by position.
 */
package com.zalbetec.comics.presentation.points

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zalbetec.comics.presentation.freekeys.FreeKeysFragment
import com.zalbetec.comics.presentation.keystore.KeyStoreFragment

class PointsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, 1) {
    val freeKeysFragment : FreeKeysFragment = FreeKeysFragment();
    val keyStoreFragment : KeyStoreFragment = KeyStoreFragment();

    /**
     * The order of this list sets the tab positions: index 0 is the key store and index 1 is the
     * free keys page.
     */
    private val pages : List<Any>


    init {
        pages = listOf(keystorePage(), freeKeysPage());
    }

    /**
     * Returns the same stored instance on every call, and an index outside 0..1 throws
     * IndexOutOfBoundsException.
     */
    override fun getItem(i: Int): Fragment {
        return pages[i] as Fragment;
    }

    private fun freeKeysPage() : FreeKeysFragment {
        return freeKeysFragment;
    }

    private fun keystorePage() : KeyStoreFragment {
        return keyStoreFragment;
    }

    override fun getCount(): Int {
        return pages.size;
    }
}
