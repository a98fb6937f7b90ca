/*
 * Declares the unlock-episode dialog's view and presenter. The presenter is given a comic and a
 * chapter and unlocks with coins. It then tells the view the episode is unlocked, or asks the view
 * to close after its animation.
 */
package com.zalbetec.comics.presentation.unlockepisodedialog

import com.zalbetec.comics.presentation.base.Contract

/**
 * Contracts that define the interface between the Presenter and View
 */
interface UnlockEpisodeDialogContract {

    interface UnlockEpisodeDialogView : Contract.View2 {
        fun onEpisodeUnlocked()
        fun dismissDialogAfterAnimation()
    }

    interface UnlockEpisodeDialogPresenterContract : Contract.Presenter<UnlockEpisodeDialogView> {
        fun setComicAndChapter(comicAlias: String?, chapterAlias: String?)
        fun unlockWithCoins(coins: Int?)
        fun dismissAfterAnimation()
    }
}
