/*
 * Unlocks a chapter with coins for the dialog, and separately closes the dialog after a fixed
 * pause. setComicAndChapter must run before unlockWithCoins, because the unlock request reads the
 * stored aliases. When the unlock succeeds, the cached account balance is lowered and the view is
 * told. dismissAfterAnimation does not depend on the unlock; it waits two seconds and then asks
 * the view to close.
 */
package com.zalbetec.comics.presentation.unlockepisodedialog

import com.zalbetec.comics.data.repository.ChapterRepository
import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.presentation.unlockepisodedialog.UnlockEpisodeDialogContract.UnlockEpisodeDialogPresenterContract
import com.zalbetec.comics.presentation.unlockepisodedialog.UnlockEpisodeDialogContract.UnlockEpisodeDialogView
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.attributes.QueryBuilder
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class UnlockEpisodeDialogPresenter(
        private val chapterListRepository: ChapterRepository,
        session: Session,
        schedulerTransformers: SchedulerTransformers,
        zalbetecServerRestInterface: ServicesApi
) : BasePresenter<UnlockEpisodeDialogView>(
        session, schedulerTransformers, zalbetecServerRestInterface
), UnlockEpisodeDialogPresenterContract {

    companion object {
        private const val UNLOCK_CHAPTER = 101
    }

    /**
     * These placeholders are sent if setComicAndChapter was never called; a null passed to it
     * replaces them and is sent on as is.
     */
    private var comicAlias: String? = "Comic"
    private var chapterAlias: String? = "Chapter"

    override fun setComicAndChapter(comicAlias: String?, chapterAlias: String?) {
        this.comicAlias = comicAlias
        this.chapterAlias = chapterAlias
    }

    override fun unlockWithCoins(coins: Int?) {
        // The request asks for the comic's image along with the unlock.
        val requestMap = RequestBuilder(session)
                .addParam(
                        "with",
                        QueryBuilder
                                .Attributes
                                .AttributeList()
                                .add(QueryBuilder.Attributes.ComicAttributes.image)
                                .join())
        subscribe(chapterListRepository.unlockChapter(comicAlias, chapterAlias, requestMap), UNLOCK_CHAPTER) {
            // Deduct the spent coins from the cached account balance
            val userAccount = session.userAccount
            // For a balance of 50 and coins of 20, this stores 30. The right side only runs when
            // an account is cached, and coins must not be null then.
            userAccount?.point = session.userAccount?.point?.minus(coins!!)!!
            view?.onEpisodeUnlocked()
        }
    }

    override fun dismissAfterAnimation() {
        // The 2000 ms timer is held through addDisposable like the other subscriptions, and it is
        // composed with the shared scheduler transformer before the view is called.
        addDisposable(Single
                .timer(2000, TimeUnit.MILLISECONDS)
                .compose(schedulerTransformers.singleTransformer())
                .subscribe { _ -> view?.dismissDialogAfterAnimation() })
    }
}
