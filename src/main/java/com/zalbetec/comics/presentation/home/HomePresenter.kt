/*
 * Loads the seven home screen sections through one Store per section and hands them to the view,
 * plus a separate collections list. refresh builds a request and a BarCode key for each section.
 * With fresh set, it zips seven network fetches into one HomeSections for showUser. Otherwise it
 * zips the cached gets first and shows them, then subscribes to the fresh fetches. Each section is
 * pushed again only when its timestamp differs from the cached one. The cached get and the fresh
 * fetch of a section share one key.
 */
package com.zalbetec.comics.presentation.home

import timber.log.Timber
import com.zalbetec.comics.data.model.Banner
import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.data.model.ContestComic
import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.presentation.home.HomeContract.HomePresenterContract
import com.zalbetec.comics.presentation.home.HomeContract.HomeView
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.commons.attributes.QueryBuilder.Attributes.AttributeList
import com.zalbetec.commons.attributes.QueryBuilder.Attributes.ComicAttributes
import com.zalbetec.commons.attributes.QueryBuilder.Attributes.ImageAttributes
import com.zalbetec.commons.data.CollectionCursor
import com.zalbetec.commons.data.PagedResponse
import com.nytimes.android.external.store3.base.impl.Store
import io.reactivex.Single

/**
 * Holds one Store per home section, each keyed by BarCode; session, scheduler transformers and
 * view come from BasePresenter.
 */
class HomePresenter(
    private val mBannerStore: Store<PagedResponse<Banner>, BarCode>,
    private val mEditorChoiceStore: Store<PagedResponse<Comic>, BarCode>,
    private val mPremiumStore: Store<PagedResponse<Comic>, BarCode>,
    private val mComingSoonStore: Store<PagedResponse<Comic>, BarCode>,
    private val mNewReleaseStore: Store<PagedResponse<Comic>, BarCode>,
    private val mTrendingStore: Store<PagedResponse<Comic>, BarCode>,
    private val mChallengeStore: Store<PagedResponse<ContestComic>, BarCode>,
    private val mApi: HomeApi,
    session: Session,
    schedulerTransformers: SchedulerTransformers,
    zalbetecServerRestInterface: ServicesApi
) : BasePresenter<HomeView>(session, schedulerTransformers, zalbetecServerRestInterface), HomePresenterContract {

  override fun refresh(fresh: Boolean) {
    // Despite its general name, this request keys only the banner section, filtered by the session
    // gender.
    val getRequest = RequestBuilder(session).put("gender", session.gender)

    // Coming soon and editor choice set no cursor count, unlike the other paged sections below.
    val getCurrentComingSoonSM = RequestBuilder(session)
        .put("with", AttributeList().add(ComicAttributes.cover()).add(ComicAttributes.image()).join())
    val getCurrentEditorChoiceSM = RequestBuilder(session).put("gender", session.gender)
        .put("with", AttributeList().add(ComicAttributes.cover()).add(ComicAttributes.image()).join())
    // New releases ask for 14 items; premium and trending ask for 10 each, challenges for 9.
    val getCurrentNewReleaseSM = RequestBuilder(session)
        .put("with", AttributeList().add(ComicAttributes.cover()).add(ComicAttributes.image()).join())
        .withCursor(CollectionCursor(count = 14))

    // Premium and challenge requests both pass shuffle as true; only the challenge request also
    // includes authors in its attributes.
    val getCurrentPremiumSM = RequestBuilder(session)
        .put("with", AttributeList().add(ComicAttributes.image()).add(ComicAttributes.cover()).join())
        .put("type", "premium")
        .put("shuffle", true)
        .withCursor(CollectionCursor(count = 10))

    val getCurrentChallengeSM = RequestBuilder(session)
        .withCursor(CollectionCursor(count = 9))
        .put("shuffle", true)
        .put("with", AttributeList().add(ComicAttributes.cover()).add(ComicAttributes.image()).add(ComicAttributes.authors()).join())
    val getCurrentTrendingComicsSM = RequestBuilder(session)
        .withCursor(CollectionCursor(count = 10))
        .put("gender", session.gender)
        .put("with", AttributeList().add(ComicAttributes.cover()).add(ComicAttributes.image()).join())

    // Each key pairs a section's request with a name, and the same key serves both the cached get
    // and the fresh fetch of that section, so both reach one Store entry.
    val getCurrentBannerSM = BarCode(getRequest, "getBanner")
    val getCurrentComingSoonSMKey = BarCode(getCurrentComingSoonSM, "getComingSoon")
    val getCurrentEditorChoicesKey = BarCode(getCurrentEditorChoiceSM, "getEditorsChoice")
    val getCurrentNewReleaseKey = BarCode(getCurrentNewReleaseSM, "getNewRelease")
    val getCurrentPremiumSMKey = BarCode(getCurrentPremiumSM, "getPremiumHome")
    val getCurrentChallengeSMKey = BarCode(getCurrentChallengeSM, "getHomeChallenge")
    val getCurrentTrendingComicsSMKey = BarCode(getCurrentTrendingComicsSM, "getTrendingHome")

    // Store fetch goes to the network rather than the cache; both branches below use these
    // Singles, the fresh one by zipping them and the cached one by filtering them section by
    // section.
    val rxBanner = mBannerStore.fetch(getCurrentBannerSM).subscribeOn(schedulerTransformers.ioScheduler)
    val rxComingSoon = mComingSoonStore.fetch(getCurrentComingSoonSMKey).subscribeOn(schedulerTransformers.ioScheduler)
    val rxEditorChoice = mEditorChoiceStore.fetch(getCurrentEditorChoicesKey).subscribeOn(schedulerTransformers.ioScheduler)
    val rxNewRelease = mNewReleaseStore.fetch(getCurrentNewReleaseKey).subscribeOn(schedulerTransformers.ioScheduler)
    val rxPremium = mPremiumStore.fetch(getCurrentPremiumSMKey).subscribeOn(schedulerTransformers.ioScheduler)
    val rxChallenge = mChallengeStore.fetch(getCurrentChallengeSMKey).subscribeOn(schedulerTransformers.ioScheduler)
    val rxTrending = mTrendingStore.fetch(getCurrentTrendingComicsSMKey).subscribeOn(schedulerTransformers.ioScheduler)

    // Single.zip emits only after all seven sources succeed and errors if any one of them fails,
    // so a single failing section blocks the whole screen.
    if (fresh) {
      Timber.d("HOMERESPONSE load fresh data from network")
      // Source order must match the CombineFresh parameters: banners, editor choice, premium,
      // coming soon, new release, challenges, trending.
      subscribe(Single.zip(rxBanner, rxEditorChoice, rxPremium, rxComingSoon, rxNewRelease, rxChallenge, rxTrending, CombineFresh), 501) {
        view?.showUser(it)
      }
    } else {
      Timber.d("HOMERESPONSE load cached data ")
      // Store get returns the cached entry when one exists and falls back to the network
      // otherwise.
      val rxCoverBanner = mBannerStore.get(getCurrentBannerSM).subscribeOn(schedulerTransformers.ioScheduler)
      val rxCoverComingSoon = mComingSoonStore.get(getCurrentComingSoonSMKey).subscribeOn(schedulerTransformers.ioScheduler)
      val rxCoverEditorsChoice = mEditorChoiceStore.get(getCurrentEditorChoicesKey).subscribeOn(schedulerTransformers.ioScheduler)
      val rxCoverNewRelease = mNewReleaseStore.get(getCurrentNewReleaseKey).subscribeOn(schedulerTransformers.ioScheduler)
      val rxCoverPremium = mPremiumStore.get(getCurrentPremiumSMKey).subscribeOn(schedulerTransformers.ioScheduler)
      val rxCoverChallenge = mChallengeStore.get(getCurrentChallengeSMKey).subscribeOn(schedulerTransformers.ioScheduler)
      val rxCoverTrending = mTrendingStore.get(getCurrentTrendingComicsSMKey).subscribeOn(schedulerTransformers.ioScheduler)

      // Same source order as CombineCached; the resulting HomeSections is what each section filter
      // compares fresh timestamps against, and the fresh fetches are subscribed only after it
      // emits.
      subscribe(Single.zip(rxCoverBanner, rxCoverEditorsChoice, rxCoverPremium, rxCoverComingSoon, rxCoverNewRelease, rxCoverChallenge, rxCoverTrending, CombineCached), 501) {
        view?.showUser(it)
        // Fresh sections are shown only when their timestamp differs from the cached one
        subscribe(rxBanner.filter(BannerFilter(it)), 502) { view?.showBanners(it.items!!) }
        // Filter turns each Single into a Maybe that completes empty when the timestamps match, so
        // an unchanged section is not redrawn; items!! throws if a changed response has null
        // items.
        subscribe(rxEditorChoice.filter(EditorChoiceFilter(it)), 504) { view?.showEditorChoices(it.items!!) }
        subscribe(rxPremium.filter(PremiumFilter(it)), 505) { view?.showPremiumHome(it.items!!) }
        subscribe(rxComingSoon.filter(ComingSoonFilter(it)), 503) { view?.showComingSoon(it.items!!) }
        subscribe(rxNewRelease.filter(NewReleaseFilter(it)), 506) { view?.showNewReleases(it.items!!) }
        subscribe(rxChallenge.filter(ChallengeFilter(it)), 507) { view?.showChallenges(it.items!!) }
        subscribe(rxTrending.filter(TrendingFilter(it)), 508) { view?.showTrending(it.items!!) }
      }
    }
  }

  /**
   * Collections go through HomeApi rather than a Store, so nothing here caches them or compares
   * timestamps; the request asks for randomized results filtered by gender, and items!! throws if
   * the response has none.
   */
  override fun loadData() {
    val getCurrentTopics = RequestBuilder(session)
        .put("with", AttributeList().add(ImageAttributes.thumbnail()).add(ImageAttributes.cover()).join())
        .put("gender", session.gender)
        .put("randomize", true)

    subscribe(mApi.fetchCollections(getCurrentTopics.build()), 506) {
      view?.showCollections(it.items!!)
    }
  }

  companion object
}
