/*
 * Resolves data binding requests for this app's 180 binding layouts. It turns a layout resource id
 * plus an inflated root view into the matching binding object, turns a root tag string back into a
 * resource id, and turns a numeric property id into its name. getDataBinder first maps the
 * resource id to a private index from 1 to 180 through INTERNAL_LAYOUT_ID_LOOKUP. It then switches
 * on that index and builds the binding only when the root's tag equals the expected string.
 * getLayoutId and convertBrIdToString read two nested lookup classes whose tables are filled in
 * static initializers and only read afterwards.
 */
package com.belvofen.webtv.client;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.databinding.ActivityAppsListBindingImpl;
import com.belvofen.webtv.client.databinding.ActivitySystemLauncherBindingImpl;
import com.belvofen.webtv.client.databinding.ActivityUiSwitcherBindingImpl;
import com.belvofen.webtv.client.databinding.DialogEllasTrackSelectionBindingImpl;
import com.belvofen.webtv.client.databinding.DialogFutureTrackSelectionBindingImpl;
import com.belvofen.webtv.client.databinding.DialogFutureTrackSelectionItemBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentAuthErrorSimpleBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasAuthBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasAuthPasswordBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasDeviceAuthBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasEmailOtpAuthBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasEpgBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasEpgDialogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasFavoritesCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasHomeBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasListBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasMovieDetailsBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasMovieGenresBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasMoviesCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasMyAccountBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasMyAccountLogInOnOtherDevicesBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasPlaybackCatalogRootBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasRadioCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasRadioPlaybackBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasRadioPlaybackCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasRecordingDetailsBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasRecordingPlaybackBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasRecordingsCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasRegisterEmailBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasScheduledRecordingsDialogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasSearchBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasSettingsBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasSubscriptionDetailsBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasSupportBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasTutorialsBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasTvCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasTvProgramPlaybackBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasTvShowCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasTvShowDetailsBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasTvShowListBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasVoucherAuthBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEmailAuthorizationBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEmailCodeAuthorizationBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureAppsCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureAuthBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureAuthCompletedBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureAuthDeviceBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureAuthEmailBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureAuthErrorBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureAuthOtpBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureAuthPasswordBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureAuthVoucherBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureDetailsBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureEpgListBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureFavoritesCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureHomeBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureMainBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureMainFooterBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureMainHeaderBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureMovieTrailerPalybackBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureMoviesCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureMyAccountBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureNpvrBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogRootBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureRadioCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureRadioPlaybackCatalogRootBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureRecordingDetailsBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureRecordingPlaybackBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureRegisterEmailBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureSearchBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureSettingsBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureSettingsOptionBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureSupportHeaderBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureSupportInfoBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureTvCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureTvProgramPlaybackBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureTvShowTrailerPlaybackBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureTvShowsCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureVoucherActivationBindingImpl;
import com.belvofen.webtv.client.databinding.FutureRowPresenterBindingImpl;
import com.belvofen.webtv.client.databinding.FutureRowPromosBindingImpl;
import com.belvofen.webtv.client.databinding.ItemEllasMovieBindingImpl;
import com.belvofen.webtv.client.databinding.ItemEllasMovieGenreBindingImpl;
import com.belvofen.webtv.client.databinding.ItemEllasRelatedMovieBindingImpl;
import com.belvofen.webtv.client.databinding.ItemEllasTvShowBindingImpl;
import com.belvofen.webtv.client.databinding.ItemEllasTvShowCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.ItemEllasTvShowDetailsBindingImpl;
import com.belvofen.webtv.client.databinding.ItemEllasTvShowDetailsSectionBindingImpl;
import com.belvofen.webtv.client.databinding.ItemEllasTvShowEpisodeBindingImpl;
import com.belvofen.webtv.client.databinding.ItemUiTypeSelectorBindingImpl;
import com.belvofen.webtv.client.databinding.PresenterFutureAuthMethodBindingImpl;
import com.belvofen.webtv.client.databinding.TutorialPlaybackFooterViewBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasActionBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasAuthMethodBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasClockBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasEpgChannelBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasEpgDateBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasEpgDialogDateBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasEpgDialogProgramBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasEpgProgramBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasEpisodePlaybackFooterBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasHomeFilterRowBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasHomeItemFilterOptionBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasHomeRowBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasHomeTvChannelPlaybackBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasItemRadioChannelBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasItemTvChannelBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasItemTvShowBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasMovieBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasMovieFinishingBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasMoviePlaybackFooterBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasMyAccountCustomerBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasMyAccountSubscriptionBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasMyAccountSubscriptionDetailsHeaderBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasPlaybackCategoryRadioChannelBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasRadioChannelBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasRadioChannelGridBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasRadioPlaybackFooterBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasRecordingItemBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasRecordingsTabBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasRowBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasScheduledBindingBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasSectionBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasSettingsItemBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasSettingsItemSelectorBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasSettingsItemSwitchBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasSettingsSubtitlesItemBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasTutorialBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasTutorialLanguageBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasTvChannelBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasTvChannelGridBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasTvGuideFooterBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasTvPlaybackFooterBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureAccountDetailsOptionBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureAppItemBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureEpgChannelBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureEpgDateBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureEpgInfoBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureEpgProgramBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureEpisodePlaybackFooterBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureMainLogoBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureMovieBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureMovieDetailsBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureMoviePlaybackFooterBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogBackBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCatalogCategoryBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCategoryBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCountryBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogGenreBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogLanguageBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogRadioChannelBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogTvChannelBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFuturePromoBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureRadioChannelBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureRadioPlaybackCatalogBackBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureRadioPlaybackFooterBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureRecordedTvProgramBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureRowSectionsBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureScheduledRecordingTvProgramBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureSeasonDetailsBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureSectionBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureSettingsItemSelectorBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureSettingsItemSwitchBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureSettingsSubtitlesItemBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureSubscriptionBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureTvPlaybackActionsGuideFooterBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureTvPlaybackFooterBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureTvShowDetailsBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureTvShowEpisodeBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureTvShowSeasonBindingImpl;
import com.belvofen.webtv.client.databinding.ViewLauncherAppPresenterBindingImpl;
import com.belvofen.webtv.client.databinding.ViewMoviePlaybackFinishingEllasBindingImpl;
import com.belvofen.webtv.client.databinding.ViewPlaybackFinishingFutureBindingImpl;
import com.belvofen.webtv.client.databinding.ViewSplashScreenFutureBindingImpl;
import com.belvofen.webtv.client.databinding.ViewTvShowPlaybackFinishingEllasBindingImpl;
import com.belvofen.webtv.client.databinding.ViewTvShowPlaybackFinishingFutureBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers the lookups that the androidx DataBinderMapper base class declares, for this module's
 * layouts only. Requests for any other layout id come back as null from getDataBinder and as 0
 * from getLayoutId, and collectDependencies names the one further mapper to consult. The class
 * keeps no instance state, so every instance gives the same answers. Its static tables are built
 * once, during class initialization, which the JVM runs a single time before the class is first
 * used.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices start at 1 and not 0 because INTERNAL_LAYOUT_ID_LOOKUP.get returns 0 for a resource id
   * it does not hold, and getDataBinder treats 0 as "not a layout of this module". The numbers
   * follow the alphabetical order of the layout file names, so activity_apps_list is 1 and
   * view_tv_show_playback_finishing_future is 180. They never leave this class, so renumbering is
   * purely internal as long as all four tables still agree.
   */
  private static final int LAYOUT_ACTIVITYAPPSLIST = 1;

  private static final int LAYOUT_ACTIVITYSYSTEMLAUNCHER = 2;

  private static final int LAYOUT_ACTIVITYUISWITCHER = 3;

  /**
   * Dialog layouts land at 4 to 6 only because "dialog_" sorts between "activity_" and
   * "fragment_". No code compares two indices with each other. The only tests are against zero and
   * for equality in the switch, so the position of a layout in this list carries no meaning about
   * the screen it belongs to.
   */
  private static final int LAYOUT_DIALOGELLASTRACKSELECTION = 4;

  private static final int LAYOUT_DIALOGFUTURETRACKSELECTION = 5;

  private static final int LAYOUT_DIALOGFUTURETRACKSELECTIONITEM = 6;

  /**
   * fragment_auth_error_simple takes 7 because "auth" sorts before "ellas". The fragment names
   * that follow split into the ellas block, two email authorization entries and the future block,
   * purely by spelling.
   */
  private static final int LAYOUT_FRAGMENTAUTHERRORSIMPLE = 7;

  /**
   * The ellas fragment layouts occupy 8 through 41 without gaps. The switch needs each value to be
   * unique and nonzero, not contiguous. Inserting a layout here in sorted position would mean
   * renumbering every later constant, while appending one as 181 would leave the others untouched.
   * Both keep working only if every lookup put uses the constant name rather than a literal
   * number.
   */
  private static final int LAYOUT_FRAGMENTELLASAUTH = 8;

  private static final int LAYOUT_FRAGMENTELLASAUTHPASSWORD = 9;

  private static final int LAYOUT_FRAGMENTELLASDEVICEAUTH = 10;

  private static final int LAYOUT_FRAGMENTELLASEMAILOTPAUTH = 11;

  private static final int LAYOUT_FRAGMENTELLASEPG = 12;

  private static final int LAYOUT_FRAGMENTELLASEPGDIALOG = 13;

  private static final int LAYOUT_FRAGMENTELLASFAVORITESCATALOG = 14;

  private static final int LAYOUT_FRAGMENTELLASHOME = 15;

  private static final int LAYOUT_FRAGMENTELLASLIST = 16;

  private static final int LAYOUT_FRAGMENTELLASMOVIEDETAILS = 17;

  private static final int LAYOUT_FRAGMENTELLASMOVIEGENRES = 18;

  private static final int LAYOUT_FRAGMENTELLASMOVIESCATALOG = 19;

  private static final int LAYOUT_FRAGMENTELLASMYACCOUNT = 20;

  /**
   * At 21 this is the longest ellas fragment name. Its tag string in the switch and in
   * InnerLayoutIdLookup must use the same underscores as the resource name, because all matching
   * is exact string equality.
   */
  private static final int LAYOUT_FRAGMENTELLASMYACCOUNTLOGINONOTHERDEVICES = 21;

  private static final int LAYOUT_FRAGMENTELLASPLAYBACKCATALOGROOT = 22;

  private static final int LAYOUT_FRAGMENTELLASRADIOCATALOG = 23;

  private static final int LAYOUT_FRAGMENTELLASRADIOPLAYBACK = 24;

  private static final int LAYOUT_FRAGMENTELLASRADIOPLAYBACKCATALOG = 25;

  private static final int LAYOUT_FRAGMENTELLASRECORDINGDETAILS = 26;

  private static final int LAYOUT_FRAGMENTELLASRECORDINGPLAYBACK = 27;

  private static final int LAYOUT_FRAGMENTELLASRECORDINGSCATALOG = 28;

  private static final int LAYOUT_FRAGMENTELLASREGISTEREMAIL = 29;

  private static final int LAYOUT_FRAGMENTELLASSCHEDULEDRECORDINGSDIALOG = 30;

  private static final int LAYOUT_FRAGMENTELLASSEARCH = 31;

  private static final int LAYOUT_FRAGMENTELLASSETTINGS = 32;

  private static final int LAYOUT_FRAGMENTELLASSUBSCRIPTIONDETAILS = 33;

  private static final int LAYOUT_FRAGMENTELLASSUPPORT = 34;

  private static final int LAYOUT_FRAGMENTELLASTUTORIALS = 35;

  private static final int LAYOUT_FRAGMENTELLASTVCATALOG = 36;

  private static final int LAYOUT_FRAGMENTELLASTVPROGRAMPLAYBACK = 37;

  private static final int LAYOUT_FRAGMENTELLASTVSHOWCATALOG = 38;

  private static final int LAYOUT_FRAGMENTELLASTVSHOWDETAILS = 39;

  private static final int LAYOUT_FRAGMENTELLASTVSHOWLIST = 40;

  private static final int LAYOUT_FRAGMENTELLASVOUCHERAUTH = 41;

  /**
   * fragment_email_authorization and fragment_email_code_authorization take 42 and 43 because
   * "email" sorts between "ellas" and "future". Their numbers say nothing about any link to the
   * other authorization layouts.
   */
  private static final int LAYOUT_FRAGMENTEMAILAUTHORIZATION = 42;

  private static final int LAYOUT_FRAGMENTEMAILCODEAUTHORIZATION = 43;

  /**
   * The future fragment layouts run from 44 through 80. Like every constant here, each is read in
   * exactly two places: its put into INTERNAL_LAYOUT_ID_LOOKUP and its case label in
   * getDataBinder. Removing one therefore means deleting both, plus its tag entry in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_FRAGMENTFUTUREAPPSCATALOG = 44;

  private static final int LAYOUT_FRAGMENTFUTUREAUTH = 45;

  private static final int LAYOUT_FRAGMENTFUTUREAUTHCOMPLETED = 46;

  private static final int LAYOUT_FRAGMENTFUTUREAUTHDEVICE = 47;

  private static final int LAYOUT_FRAGMENTFUTUREAUTHEMAIL = 48;

  private static final int LAYOUT_FRAGMENTFUTUREAUTHERROR = 49;

  private static final int LAYOUT_FRAGMENTFUTUREAUTHOTP = 50;

  private static final int LAYOUT_FRAGMENTFUTUREAUTHPASSWORD = 51;

  private static final int LAYOUT_FRAGMENTFUTUREAUTHVOUCHER = 52;

  private static final int LAYOUT_FRAGMENTFUTUREDETAILS = 53;

  private static final int LAYOUT_FRAGMENTFUTUREEPGLIST = 54;

  private static final int LAYOUT_FRAGMENTFUTUREFAVORITESCATALOG = 55;

  private static final int LAYOUT_FRAGMENTFUTUREHOME = 56;

  private static final int LAYOUT_FRAGMENTFUTUREMAIN = 57;

  private static final int LAYOUT_FRAGMENTFUTUREMAINFOOTER = 58;

  private static final int LAYOUT_FRAGMENTFUTUREMAINHEADER = 59;

  /**
   * The constant, the resource name, the tag string and the binding class all share the spelling
   * used here. Matching is by exact equality, so changing the spelling in only one of those places
   * would make this layout either unreachable or rejected.
   */
  private static final int LAYOUT_FRAGMENTFUTUREMOVIETRAILERPALYBACK = 60;

  private static final int LAYOUT_FRAGMENTFUTUREMOVIESCATALOG = 61;

  private static final int LAYOUT_FRAGMENTFUTUREMYACCOUNT = 62;

  private static final int LAYOUT_FRAGMENTFUTURENPVR = 63;

  private static final int LAYOUT_FRAGMENTFUTUREPLAYBACKCATALOG = 64;

  private static final int LAYOUT_FRAGMENTFUTUREPLAYBACKCATALOGROOT = 65;

  private static final int LAYOUT_FRAGMENTFUTURERADIOCATALOG = 66;

  private static final int LAYOUT_FRAGMENTFUTURERADIOPLAYBACKCATALOGROOT = 67;

  private static final int LAYOUT_FRAGMENTFUTURERECORDINGDETAILS = 68;

  private static final int LAYOUT_FRAGMENTFUTURERECORDINGPLAYBACK = 69;

  private static final int LAYOUT_FRAGMENTFUTUREREGISTEREMAIL = 70;

  private static final int LAYOUT_FRAGMENTFUTURESEARCH = 71;

  private static final int LAYOUT_FRAGMENTFUTURESETTINGS = 72;

  private static final int LAYOUT_FRAGMENTFUTURESETTINGSOPTION = 73;

  private static final int LAYOUT_FRAGMENTFUTURESUPPORTHEADER = 74;

  private static final int LAYOUT_FRAGMENTFUTURESUPPORTINFO = 75;

  private static final int LAYOUT_FRAGMENTFUTURETVCATALOG = 76;

  private static final int LAYOUT_FRAGMENTFUTURETVPROGRAMPLAYBACK = 77;

  private static final int LAYOUT_FRAGMENTFUTURETVSHOWTRAILERPLAYBACK = 78;

  private static final int LAYOUT_FRAGMENTFUTURETVSHOWSCATALOG = 79;

  private static final int LAYOUT_FRAGMENTFUTUREVOUCHERACTIVATION = 80;

  /**
   * future_row_presenter and future_row_promos take 81 and 82. "future_row" sorts after every
   * "fragment_" name and before "item_", which is why these two sit apart from the other future
   * layouts.
   */
  private static final int LAYOUT_FUTUREROWPRESENTER = 81;

  private static final int LAYOUT_FUTUREROWPROMOS = 82;

  /**
   * The item layouts take 83 through 91. Eight ellas entries come first, then
   * item_ui_type_selector, because "ui" sorts after "ellas".
   */
  private static final int LAYOUT_ITEMELLASMOVIE = 83;

  private static final int LAYOUT_ITEMELLASMOVIEGENRE = 84;

  private static final int LAYOUT_ITEMELLASRELATEDMOVIE = 85;

  private static final int LAYOUT_ITEMELLASTVSHOW = 86;

  private static final int LAYOUT_ITEMELLASTVSHOWCATALOG = 87;

  private static final int LAYOUT_ITEMELLASTVSHOWDETAILS = 88;

  private static final int LAYOUT_ITEMELLASTVSHOWDETAILSSECTION = 89;

  private static final int LAYOUT_ITEMELLASTVSHOWEPISODE = 90;

  private static final int LAYOUT_ITEMUITYPESELECTOR = 91;

  /**
   * presenter_future_auth_method (92) and tutorial_playback_footer_view (93) are the only layouts
   * with those prefixes. They sit between the item and view blocks only because of sort order.
   */
  private static final int LAYOUT_PRESENTERFUTUREAUTHMETHOD = 92;

  private static final int LAYOUT_TUTORIALPLAYBACKFOOTERVIEW = 93;

  /**
   * The ellas view layouts span 94 through 134, forty-one entries. The three epg_dialog and epg
   * entries (98 to 101) show that the order is character by character: "epg_date" comes before
   * "epg_dialog_date", which comes before "epg_program".
   */
  private static final int LAYOUT_VIEWELLASACTION = 94;

  private static final int LAYOUT_VIEWELLASAUTHMETHOD = 95;

  private static final int LAYOUT_VIEWELLASCLOCK = 96;

  private static final int LAYOUT_VIEWELLASEPGCHANNEL = 97;

  private static final int LAYOUT_VIEWELLASEPGDATE = 98;

  private static final int LAYOUT_VIEWELLASEPGDIALOGDATE = 99;

  private static final int LAYOUT_VIEWELLASEPGDIALOGPROGRAM = 100;

  private static final int LAYOUT_VIEWELLASEPGPROGRAM = 101;

  private static final int LAYOUT_VIEWELLASEPISODEPLAYBACKFOOTER = 102;

  private static final int LAYOUT_VIEWELLASHOMEFILTERROW = 103;

  private static final int LAYOUT_VIEWELLASHOMEITEMFILTEROPTION = 104;

  private static final int LAYOUT_VIEWELLASHOMEROW = 105;

  private static final int LAYOUT_VIEWELLASHOMETVCHANNELPLAYBACK = 106;

  private static final int LAYOUT_VIEWELLASITEMRADIOCHANNEL = 107;

  private static final int LAYOUT_VIEWELLASITEMTVCHANNEL = 108;

  private static final int LAYOUT_VIEWELLASITEMTVSHOW = 109;

  private static final int LAYOUT_VIEWELLASMOVIE = 110;

  private static final int LAYOUT_VIEWELLASMOVIEFINISHING = 111;

  private static final int LAYOUT_VIEWELLASMOVIEPLAYBACKFOOTER = 112;

  private static final int LAYOUT_VIEWELLASMYACCOUNTCUSTOMER = 113;

  private static final int LAYOUT_VIEWELLASMYACCOUNTSUBSCRIPTION = 114;

  private static final int LAYOUT_VIEWELLASMYACCOUNTSUBSCRIPTIONDETAILSHEADER = 115;

  private static final int LAYOUT_VIEWELLASPLAYBACKCATEGORYRADIOCHANNEL = 116;

  private static final int LAYOUT_VIEWELLASRADIOCHANNEL = 117;

  private static final int LAYOUT_VIEWELLASRADIOCHANNELGRID = 118;

  private static final int LAYOUT_VIEWELLASRADIOPLAYBACKFOOTER = 119;

  private static final int LAYOUT_VIEWELLASRECORDINGITEM = 120;

  private static final int LAYOUT_VIEWELLASRECORDINGSTAB = 121;

  private static final int LAYOUT_VIEWELLASROW = 122;

  private static final int LAYOUT_VIEWELLASSCHEDULEDBINDING = 123;

  private static final int LAYOUT_VIEWELLASSECTION = 124;

  private static final int LAYOUT_VIEWELLASSETTINGSITEM = 125;

  private static final int LAYOUT_VIEWELLASSETTINGSITEMSELECTOR = 126;

  private static final int LAYOUT_VIEWELLASSETTINGSITEMSWITCH = 127;

  private static final int LAYOUT_VIEWELLASSETTINGSSUBTITLESITEM = 128;

  private static final int LAYOUT_VIEWELLASTUTORIAL = 129;

  private static final int LAYOUT_VIEWELLASTUTORIALLANGUAGE = 130;

  private static final int LAYOUT_VIEWELLASTVCHANNEL = 131;

  private static final int LAYOUT_VIEWELLASTVCHANNELGRID = 132;

  private static final int LAYOUT_VIEWELLASTVGUIDEFOOTER = 133;

  private static final int LAYOUT_VIEWELLASTVPLAYBACKFOOTER = 134;

  /**
   * The future view layouts span 135 through 174. Names that share a prefix, such as
   * view_future_playback_catalog_category and view_future_playback_catalog_catalog_category, get
   * separate indices, and the switch tells them apart only by the full tag.
   */
  private static final int LAYOUT_VIEWFUTUREACCOUNTDETAILSOPTION = 135;

  private static final int LAYOUT_VIEWFUTUREAPPITEM = 136;

  private static final int LAYOUT_VIEWFUTUREEPGCHANNEL = 137;

  private static final int LAYOUT_VIEWFUTUREEPGDATE = 138;

  private static final int LAYOUT_VIEWFUTUREEPGINFO = 139;

  private static final int LAYOUT_VIEWFUTUREEPGPROGRAM = 140;

  private static final int LAYOUT_VIEWFUTUREEPISODEPLAYBACKFOOTER = 141;

  private static final int LAYOUT_VIEWFUTUREMAINLOGO = 142;

  private static final int LAYOUT_VIEWFUTUREMOVIE = 143;

  private static final int LAYOUT_VIEWFUTUREMOVIEDETAILS = 144;

  private static final int LAYOUT_VIEWFUTUREMOVIEPLAYBACKFOOTER = 145;

  private static final int LAYOUT_VIEWFUTUREPLAYBACKCATALOGBACK = 146;

  private static final int LAYOUT_VIEWFUTUREPLAYBACKCATALOGCATALOGCATEGORY = 147;

  private static final int LAYOUT_VIEWFUTUREPLAYBACKCATALOGCATEGORY = 148;

  private static final int LAYOUT_VIEWFUTUREPLAYBACKCATALOGCOUNTRY = 149;

  private static final int LAYOUT_VIEWFUTUREPLAYBACKCATALOGGENRE = 150;

  private static final int LAYOUT_VIEWFUTUREPLAYBACKCATALOGLANGUAGE = 151;

  private static final int LAYOUT_VIEWFUTUREPLAYBACKCATALOGRADIOCHANNEL = 152;

  private static final int LAYOUT_VIEWFUTUREPLAYBACKCATALOGTVCHANNEL = 153;

  private static final int LAYOUT_VIEWFUTUREPROMO = 154;

  private static final int LAYOUT_VIEWFUTURERADIOCHANNEL = 155;

  private static final int LAYOUT_VIEWFUTURERADIOPLAYBACKCATALOGBACK = 156;

  private static final int LAYOUT_VIEWFUTURERADIOPLAYBACKCATALOGRADIOCATALOGCATEGORY = 157;

  private static final int LAYOUT_VIEWFUTURERADIOPLAYBACKFOOTER = 158;

  private static final int LAYOUT_VIEWFUTURERECORDEDTVPROGRAM = 159;

  private static final int LAYOUT_VIEWFUTUREROWSECTIONS = 160;

  private static final int LAYOUT_VIEWFUTURESCHEDULEDRECORDINGTVPROGRAM = 161;

  private static final int LAYOUT_VIEWFUTURESEASONDETAILS = 162;

  private static final int LAYOUT_VIEWFUTURESECTION = 163;

  private static final int LAYOUT_VIEWFUTURESETTINGSITEM = 164;

  private static final int LAYOUT_VIEWFUTURESETTINGSITEMSELECTOR = 165;

  private static final int LAYOUT_VIEWFUTURESETTINGSITEMSWITCH = 166;

  private static final int LAYOUT_VIEWFUTURESETTINGSSUBTITLESITEM = 167;

  private static final int LAYOUT_VIEWFUTURESUBSCRIPTION = 168;

  private static final int LAYOUT_VIEWFUTURETVCHANNEL = 169;

  private static final int LAYOUT_VIEWFUTURETVPLAYBACKACTIONSGUIDEFOOTER = 170;

  private static final int LAYOUT_VIEWFUTURETVPLAYBACKFOOTER = 171;

  private static final int LAYOUT_VIEWFUTURETVSHOWDETAILS = 172;

  private static final int LAYOUT_VIEWFUTURETVSHOWEPISODE = 173;

  private static final int LAYOUT_VIEWFUTURETVSHOWSEASON = 174;

  /**
   * The last six constants, 175 to 180, cover the remaining "view_" names whose next word is not
   * ellas or future. They keep sort order, so view_launcher_app_presenter comes first and the two
   * tv_show finishing layouts come last.
   */
  private static final int LAYOUT_VIEWLAUNCHERAPPPRESENTER = 175;

  private static final int LAYOUT_VIEWMOVIEPLAYBACKFINISHINGELLAS = 176;

  private static final int LAYOUT_VIEWPLAYBACKFINISHINGFUTURE = 177;

  private static final int LAYOUT_VIEWSPLASHSCREENFUTURE = 178;

  private static final int LAYOUT_VIEWTVSHOWPLAYBACKFINISHINGELLAS = 179;

  /**
   * The highest index, 180, equals both the number of constants and the starting capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. Those capacities are only starting
   * sizes: SparseIntArray and HashMap grow on demand, so a 181st layout would still work without
   * changing them.
   */
  private static final int LAYOUT_VIEWTVSHOWPLAYBACKFINISHINGFUTURE = 180;

  /**
   * Keyed by R.layout resource id, with the 1 to 180 index as the value. SparseIntArray keeps its
   * keys sorted and finds them by binary search over plain int arrays, which avoids boxing an
   * Integer per lookup. A miss returns 0, which is why no constant above may be 0. The array is
   * written only in the static block below and read only in the two getDataBinder overloads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(180);

  static {
    // Each put pairs a layout's resource id with the index of the same layout name. A mismatch
    // would send a view to another layout's case, where the tag test then throws. For example,
    // pairing activity_apps_list with 2 would route a root tagged "layout/activity_apps_list_0" to
    // the activity_system_launcher case and raise IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apps_list, LAYOUT_ACTIVITYAPPSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_launcher, LAYOUT_ACTIVITYSYSTEMLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ui_switcher, LAYOUT_ACTIVITYUISWITCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ellas_track_selection, LAYOUT_DIALOGELLASTRACKSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_future_track_selection, LAYOUT_DIALOGFUTURETRACKSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_future_track_selection_item, LAYOUT_DIALOGFUTURETRACKSELECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_error_simple, LAYOUT_FRAGMENTAUTHERRORSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_auth, LAYOUT_FRAGMENTELLASAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_auth_password, LAYOUT_FRAGMENTELLASAUTHPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_device_auth, LAYOUT_FRAGMENTELLASDEVICEAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_email_otp_auth, LAYOUT_FRAGMENTELLASEMAILOTPAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_epg, LAYOUT_FRAGMENTELLASEPG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_epg_dialog, LAYOUT_FRAGMENTELLASEPGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_favorites_catalog, LAYOUT_FRAGMENTELLASFAVORITESCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_home, LAYOUT_FRAGMENTELLASHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_list, LAYOUT_FRAGMENTELLASLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_movie_details, LAYOUT_FRAGMENTELLASMOVIEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_movie_genres, LAYOUT_FRAGMENTELLASMOVIEGENRES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_movies_catalog, LAYOUT_FRAGMENTELLASMOVIESCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_my_account, LAYOUT_FRAGMENTELLASMYACCOUNT);
    // If a put were missing, get would return 0 for that resource id, and getDataBinder would
    // return null for a valid, correctly tagged view instead of building its binding, even though
    // a case for the index still exists below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_my_account_log_in_on_other_devices, LAYOUT_FRAGMENTELLASMYACCOUNTLOGINONOTHERDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_playback_catalog_root, LAYOUT_FRAGMENTELLASPLAYBACKCATALOGROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_radio_catalog, LAYOUT_FRAGMENTELLASRADIOCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_radio_playback, LAYOUT_FRAGMENTELLASRADIOPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_radio_playback_catalog, LAYOUT_FRAGMENTELLASRADIOPLAYBACKCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_recording_details, LAYOUT_FRAGMENTELLASRECORDINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_recording_playback, LAYOUT_FRAGMENTELLASRECORDINGPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_recordings_catalog, LAYOUT_FRAGMENTELLASRECORDINGSCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_register_email, LAYOUT_FRAGMENTELLASREGISTEREMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_scheduled_recordings_dialog, LAYOUT_FRAGMENTELLASSCHEDULEDRECORDINGSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_search, LAYOUT_FRAGMENTELLASSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_settings, LAYOUT_FRAGMENTELLASSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_subscription_details, LAYOUT_FRAGMENTELLASSUBSCRIPTIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_support, LAYOUT_FRAGMENTELLASSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_tutorials, LAYOUT_FRAGMENTELLASTUTORIALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_tv_catalog, LAYOUT_FRAGMENTELLASTVCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_tv_program_playback, LAYOUT_FRAGMENTELLASTVPROGRAMPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_tv_show_catalog, LAYOUT_FRAGMENTELLASTVSHOWCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_tv_show_details, LAYOUT_FRAGMENTELLASTVSHOWDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_tv_show_list, LAYOUT_FRAGMENTELLASTVSHOWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_voucher_auth, LAYOUT_FRAGMENTELLASVOUCHERAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_authorization, LAYOUT_FRAGMENTEMAILAUTHORIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_code_authorization, LAYOUT_FRAGMENTEMAILCODEAUTHORIZATION);
    // SparseIntArray.put replaces the value when the key already exists. If two R.layout fields
    // ever held the same int, the later put would win, and the earlier layout would be dispatched
    // to the later layout's case and rejected by its tag test.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_apps_catalog, LAYOUT_FRAGMENTFUTUREAPPSCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_auth, LAYOUT_FRAGMENTFUTUREAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_auth_completed, LAYOUT_FRAGMENTFUTUREAUTHCOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_auth_device, LAYOUT_FRAGMENTFUTUREAUTHDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_auth_email, LAYOUT_FRAGMENTFUTUREAUTHEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_auth_error, LAYOUT_FRAGMENTFUTUREAUTHERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_auth_otp, LAYOUT_FRAGMENTFUTUREAUTHOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_auth_password, LAYOUT_FRAGMENTFUTUREAUTHPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_auth_voucher, LAYOUT_FRAGMENTFUTUREAUTHVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_details, LAYOUT_FRAGMENTFUTUREDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_epg_list, LAYOUT_FRAGMENTFUTUREEPGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_favorites_catalog, LAYOUT_FRAGMENTFUTUREFAVORITESCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_home, LAYOUT_FRAGMENTFUTUREHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_main, LAYOUT_FRAGMENTFUTUREMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_main_footer, LAYOUT_FRAGMENTFUTUREMAINFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_main_header, LAYOUT_FRAGMENTFUTUREMAINHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_movie_trailer_palyback, LAYOUT_FRAGMENTFUTUREMOVIETRAILERPALYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_movies_catalog, LAYOUT_FRAGMENTFUTUREMOVIESCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_my_account, LAYOUT_FRAGMENTFUTUREMYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_npvr, LAYOUT_FRAGMENTFUTURENPVR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_playback_catalog, LAYOUT_FRAGMENTFUTUREPLAYBACKCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_playback_catalog_root, LAYOUT_FRAGMENTFUTUREPLAYBACKCATALOGROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_radio_catalog, LAYOUT_FRAGMENTFUTURERADIOCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_radio_playback_catalog_root, LAYOUT_FRAGMENTFUTURERADIOPLAYBACKCATALOGROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_recording_details, LAYOUT_FRAGMENTFUTURERECORDINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_recording_playback, LAYOUT_FRAGMENTFUTURERECORDINGPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_register_email, LAYOUT_FRAGMENTFUTUREREGISTEREMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_search, LAYOUT_FRAGMENTFUTURESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_settings, LAYOUT_FRAGMENTFUTURESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_settings_option, LAYOUT_FRAGMENTFUTURESETTINGSOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_support_header, LAYOUT_FRAGMENTFUTURESUPPORTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_support_info, LAYOUT_FRAGMENTFUTURESUPPORTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_tv_catalog, LAYOUT_FRAGMENTFUTURETVCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_tv_program_playback, LAYOUT_FRAGMENTFUTURETVPROGRAMPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_tv_show_trailer_playback, LAYOUT_FRAGMENTFUTURETVSHOWTRAILERPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_tv_shows_catalog, LAYOUT_FRAGMENTFUTURETVSHOWSCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_voucher_activation, LAYOUT_FRAGMENTFUTUREVOUCHERACTIVATION);
    // These puts run in alphabetical order, but SparseIntArray sorts keys by the numeric resource
    // id on insert. Neither the order of these lines nor the order of the R.layout values affects
    // lookup results.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.future_row_presenter, LAYOUT_FUTUREROWPRESENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.future_row_promos, LAYOUT_FUTUREROWPROMOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ellas_movie, LAYOUT_ITEMELLASMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ellas_movie_genre, LAYOUT_ITEMELLASMOVIEGENRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ellas_related_movie, LAYOUT_ITEMELLASRELATEDMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ellas_tv_show, LAYOUT_ITEMELLASTVSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ellas_tv_show_catalog, LAYOUT_ITEMELLASTVSHOWCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ellas_tv_show_details, LAYOUT_ITEMELLASTVSHOWDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ellas_tv_show_details_section, LAYOUT_ITEMELLASTVSHOWDETAILSSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ellas_tv_show_episode, LAYOUT_ITEMELLASTVSHOWEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ui_type_selector, LAYOUT_ITEMUITYPESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.presenter_future_auth_method, LAYOUT_PRESENTERFUTUREAUTHMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tutorial_playback_footer_view, LAYOUT_TUTORIALPLAYBACKFOOTERVIEW);
    // Entries 94 onward map the ellas view layouts. Each resource id is a field of the module's R
    // class, read when this class initializes, so the table always reflects the resource ids of
    // the build this class is packaged with.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_action, LAYOUT_VIEWELLASACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_auth_method, LAYOUT_VIEWELLASAUTHMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_clock, LAYOUT_VIEWELLASCLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_epg_channel, LAYOUT_VIEWELLASEPGCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_epg_date, LAYOUT_VIEWELLASEPGDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_epg_dialog_date, LAYOUT_VIEWELLASEPGDIALOGDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_epg_dialog_program, LAYOUT_VIEWELLASEPGDIALOGPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_epg_program, LAYOUT_VIEWELLASEPGPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_episode_playback_footer, LAYOUT_VIEWELLASEPISODEPLAYBACKFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_home_filter_row, LAYOUT_VIEWELLASHOMEFILTERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_home_item_filter_option, LAYOUT_VIEWELLASHOMEITEMFILTEROPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_home_row, LAYOUT_VIEWELLASHOMEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_home_tv_channel_playback, LAYOUT_VIEWELLASHOMETVCHANNELPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_item_radio_channel, LAYOUT_VIEWELLASITEMRADIOCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_item_tv_channel, LAYOUT_VIEWELLASITEMTVCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_item_tv_show, LAYOUT_VIEWELLASITEMTVSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_movie, LAYOUT_VIEWELLASMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_movie_finishing, LAYOUT_VIEWELLASMOVIEFINISHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_movie_playback_footer, LAYOUT_VIEWELLASMOVIEPLAYBACKFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_my_account_customer, LAYOUT_VIEWELLASMYACCOUNTCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_my_account_subscription, LAYOUT_VIEWELLASMYACCOUNTSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_my_account_subscription_details_header, LAYOUT_VIEWELLASMYACCOUNTSUBSCRIPTIONDETAILSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_playback_category_radio_channel, LAYOUT_VIEWELLASPLAYBACKCATEGORYRADIOCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_radio_channel, LAYOUT_VIEWELLASRADIOCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_radio_channel_grid, LAYOUT_VIEWELLASRADIOCHANNELGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_radio_playback_footer, LAYOUT_VIEWELLASRADIOPLAYBACKFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_recording_item, LAYOUT_VIEWELLASRECORDINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_recordings_tab, LAYOUT_VIEWELLASRECORDINGSTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_row, LAYOUT_VIEWELLASROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_scheduled_binding, LAYOUT_VIEWELLASSCHEDULEDBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_section, LAYOUT_VIEWELLASSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_settings_item, LAYOUT_VIEWELLASSETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_settings_item_selector, LAYOUT_VIEWELLASSETTINGSITEMSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_settings_item_switch, LAYOUT_VIEWELLASSETTINGSITEMSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_settings_subtitles_item, LAYOUT_VIEWELLASSETTINGSSUBTITLESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_tutorial, LAYOUT_VIEWELLASTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_tutorial_language, LAYOUT_VIEWELLASTUTORIALLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_tv_channel, LAYOUT_VIEWELLASTVCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_tv_channel_grid, LAYOUT_VIEWELLASTVCHANNELGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_tv_guide_footer, LAYOUT_VIEWELLASTVGUIDEFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_tv_playback_footer, LAYOUT_VIEWELLASTVPLAYBACKFOOTER);
    // From here the future view layouts map to 135 through 174, in step with the constants above.
    // Keeping this list in the same order as the constants makes a missing or misplaced line easy
    // to spot by comparing the two lists side by side.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_account_details_option, LAYOUT_VIEWFUTUREACCOUNTDETAILSOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_app_item, LAYOUT_VIEWFUTUREAPPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_epg_channel, LAYOUT_VIEWFUTUREEPGCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_epg_date, LAYOUT_VIEWFUTUREEPGDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_epg_info, LAYOUT_VIEWFUTUREEPGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_epg_program, LAYOUT_VIEWFUTUREEPGPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_episode_playback_footer, LAYOUT_VIEWFUTUREEPISODEPLAYBACKFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_main_logo, LAYOUT_VIEWFUTUREMAINLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_movie, LAYOUT_VIEWFUTUREMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_movie_details, LAYOUT_VIEWFUTUREMOVIEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_movie_playback_footer, LAYOUT_VIEWFUTUREMOVIEPLAYBACKFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_playback_catalog_back, LAYOUT_VIEWFUTUREPLAYBACKCATALOGBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_playback_catalog_catalog_category, LAYOUT_VIEWFUTUREPLAYBACKCATALOGCATALOGCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_playback_catalog_category, LAYOUT_VIEWFUTUREPLAYBACKCATALOGCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_playback_catalog_country, LAYOUT_VIEWFUTUREPLAYBACKCATALOGCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_playback_catalog_genre, LAYOUT_VIEWFUTUREPLAYBACKCATALOGGENRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_playback_catalog_language, LAYOUT_VIEWFUTUREPLAYBACKCATALOGLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_playback_catalog_radio_channel, LAYOUT_VIEWFUTUREPLAYBACKCATALOGRADIOCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_playback_catalog_tv_channel, LAYOUT_VIEWFUTUREPLAYBACKCATALOGTVCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_promo, LAYOUT_VIEWFUTUREPROMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_radio_channel, LAYOUT_VIEWFUTURERADIOCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_radio_playback_catalog_back, LAYOUT_VIEWFUTURERADIOPLAYBACKCATALOGBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_radio_playback_catalog_radio_catalog_category, LAYOUT_VIEWFUTURERADIOPLAYBACKCATALOGRADIOCATALOGCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_radio_playback_footer, LAYOUT_VIEWFUTURERADIOPLAYBACKFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_recorded_tv_program, LAYOUT_VIEWFUTURERECORDEDTVPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_row_sections, LAYOUT_VIEWFUTUREROWSECTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_scheduled_recording_tv_program, LAYOUT_VIEWFUTURESCHEDULEDRECORDINGTVPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_season_details, LAYOUT_VIEWFUTURESEASONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_section, LAYOUT_VIEWFUTURESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_settings_item, LAYOUT_VIEWFUTURESETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_settings_item_selector, LAYOUT_VIEWFUTURESETTINGSITEMSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_settings_item_switch, LAYOUT_VIEWFUTURESETTINGSITEMSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_settings_subtitles_item, LAYOUT_VIEWFUTURESETTINGSSUBTITLESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_subscription, LAYOUT_VIEWFUTURESUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_tv_channel, LAYOUT_VIEWFUTURETVCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_tv_playback_actions_guide_footer, LAYOUT_VIEWFUTURETVPLAYBACKACTIONSGUIDEFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_tv_playback_footer, LAYOUT_VIEWFUTURETVPLAYBACKFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_tv_show_details, LAYOUT_VIEWFUTURETVSHOWDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_tv_show_episode, LAYOUT_VIEWFUTURETVSHOWEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_tv_show_season, LAYOUT_VIEWFUTURETVSHOWSEASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_launcher_app_presenter, LAYOUT_VIEWLAUNCHERAPPPRESENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_movie_playback_finishing_ellas, LAYOUT_VIEWMOVIEPLAYBACKFINISHINGELLAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_playback_finishing_future, LAYOUT_VIEWPLAYBACKFINISHINGFUTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_splash_screen_future, LAYOUT_VIEWSPLASHSCREENFUTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tv_show_playback_finishing_ellas, LAYOUT_VIEWTVSHOWPLAYBACKFINISHINGELLAS);
    // After this last put the table holds exactly 180 entries, one per constant. Every value it
    // can return is therefore either one of the switch's case labels or the 0 of a miss.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tv_show_playback_finishing_future, LAYOUT_VIEWTVSHOWPLAYBACKFINISHINGFUTURE);
  }

  /**
   * Builds the binding for a single root view. With layoutId equal to R.layout.view_ellas_clock,
   * the lookup yields 96. The root's tag must then be "layout/view_ellas_clock_0", and a
   * ViewEllasClockBindingImpl is constructed from the component and view. An unknown layoutId
   * returns null, a known one with a null tag throws RuntimeException, and a known one with any
   * other tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Resource ids of layouts outside this module, and ids that are not binding layouts at all,
    // are absent from the table and come back as 0. The if below then skips everything and the
    // method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views of unknown layouts are
      // never required to carry a tag. For a known layout, a null tag fails before the switch with
      // a RuntimeException, regardless of which layout it was.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no default branch because every value INTERNAL_LAYOUT_ID_LOOKUP can return,
      // apart from 0, has a case here, and each case ends in a return or a throw. Control
      // therefore leaves the switch only by one of those two exits.
      switch(localizedLayoutId) {
        // Each case compares the expected literal against the tag with the literal on the left.
        // This keeps the call on a known String, so a tag object of another type simply compares
        // unequal instead of needing a cast. A view from activity_apps_list arrives here as index
        // 1 and is accepted only with the exact tag below.
        case  LAYOUT_ACTIVITYAPPSLIST: {
          if ("layout/activity_apps_list_0".equals(tag)) {
            return new ActivityAppsListBindingImpl(component, view);
          }
          // The message is built with string concatenation, which renders the tag through
          // String.valueOf, so a non-String tag appears via its own toString.
          // IllegalArgumentException is a subclass of RuntimeException, so a handler for the
          // missing-tag error above also catches this wrong-tag error.
          throw new IllegalArgumentException("The tag for activity_apps_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYSTEMLAUNCHER: {
          if ("layout/activity_system_launcher_0".equals(tag)) {
            return new ActivitySystemLauncherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_launcher is invalid. Received: " + tag);
        }
        // Trace of a mismatch: passing R.layout.activity_ui_switcher with a root tagged
        // "layout/activity_apps_list_0" resolves to index 3 and reaches this case. The equals test
        // fails, and the thrown message reads "The tag for activity_ui_switcher is invalid.
        // Received: layout/activity_apps_list_0".
        case  LAYOUT_ACTIVITYUISWITCHER: {
          if ("layout/activity_ui_switcher_0".equals(tag)) {
            return new ActivityUiSwitcherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ui_switcher is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGELLASTRACKSELECTION: {
          if ("layout/dialog_ellas_track_selection_0".equals(tag)) {
            return new DialogEllasTrackSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ellas_track_selection is invalid. Received: " + tag);
        }
        // Tags are compared whole, not by prefix. A root tagged
        // "layout/dialog_future_track_selection_item_0" does not satisfy this case even though it
        // starts with this layout's name. It only matches the following case, index 6.
        case  LAYOUT_DIALOGFUTURETRACKSELECTION: {
          if ("layout/dialog_future_track_selection_0".equals(tag)) {
            return new DialogFutureTrackSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_future_track_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFUTURETRACKSELECTIONITEM: {
          if ("layout/dialog_future_track_selection_item_0".equals(tag)) {
            return new DialogFutureTrackSelectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_future_track_selection_item is invalid. Received: " + tag);
        }
        // Index 7 sits between the dialog and ellas cases. Like every case, it builds a new
        // binding object on each call and caches nothing, so binding the same view twice through
        // this method yields two separate instances.
        case  LAYOUT_FRAGMENTAUTHERRORSIMPLE: {
          if ("layout/fragment_auth_error_simple_0".equals(tag)) {
            return new FragmentAuthErrorSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_error_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELLASAUTH: {
          if ("layout/fragment_ellas_auth_0".equals(tag)) {
            return new FragmentEllasAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_auth is invalid. Received: " + tag);
        }
        // fragment_ellas_auth (8) and fragment_ellas_auth_password (9) differ only by a suffix.
        // The resource id chooses the case first and the tag then has to agree, so a
        // password-screen root passed with the plain auth id is rejected here, not silently bound
        // as the wrong class.
        case  LAYOUT_FRAGMENTELLASAUTHPASSWORD: {
          if ("layout/fragment_ellas_auth_password_0".equals(tag)) {
            return new FragmentEllasAuthPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_auth_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELLASDEVICEAUTH: {
          if ("layout/fragment_ellas_device_auth_0".equals(tag)) {
            return new FragmentEllasDeviceAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_device_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELLASEMAILOTPAUTH: {
          if ("layout/fragment_ellas_email_otp_auth_0".equals(tag)) {
            return new FragmentEllasEmailOtpAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_email_otp_auth is invalid. Received: " + tag);
        }
        // Index 12. The epg dialog layout that follows has its own index, 13, and its own tag. A
        // root inflated from one cannot be bound as the other, because both the resource id and
        // the tag would have to be wrong in matching ways.
        case  LAYOUT_FRAGMENTELLASEPG: {
          if ("layout/fragment_ellas_epg_0".equals(tag)) {
            return new FragmentEllasEpgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_epg is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELLASEPGDIALOG: {
          if ("layout/fragment_ellas_epg_dialog_0".equals(tag)) {
            return new FragmentEllasEpgDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_epg_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELLASFAVORITESCATALOG: {
          if ("layout/fragment_ellas_favorites_catalog_0".equals(tag)) {
            return new FragmentEllasFavoritesCatalogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_favorites_catalog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELLASHOME: {
          if ("layout/fragment_ellas_home_0".equals(tag)) {
            return new FragmentEllasHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELLASLIST: {
          if ("layout/fragment_ellas_list_0".equals(tag)) {
            return new FragmentEllasListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELLASMOVIEDETAILS: {
          if ("layout/fragment_ellas_movie_details_0".equals(tag)) {
            return new FragmentEllasMovieDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_movie_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELLASMOVIEGENRES: {
          if ("layout/fragment_ellas_movie_genres_0".equals(tag)) {
            return new FragmentEllasMovieGenresBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_movie_genres is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELLASMOVIESCATALOG: {
          if ("layout/fragment_ellas_movies_catalog_0".equals(tag)) {
            return new FragmentEllasMoviesCatalogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_movies_catalog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELLASMYACCOUNT: {
          if ("layout/fragment_ellas_my_account_0".equals(tag)) {
            return new FragmentEllasMyAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_my_account is invalid. Received: " + tag);
        }
        // Index 21. This case shows the constructed class name, the layout name in the tag and the
        // layout name in the message all derived from one resource name, which keeps the error
        // text searchable by the layout file name.
        case  LAYOUT_FRAGMENTELLASMYACCOUNTLOGINONOTHERDEVICES: {
          if ("layout/fragment_ellas_my_account_log_in_on_other_devices_0".equals(tag)) {
            return new FragmentEllasMyAccountLogInOnOtherDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_my_account_log_in_on_other_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELLASPLAYBACKCATALOGROOT: {
          if ("layout/fragment_ellas_playback_catalog_root_0".equals(tag)) {
            return new FragmentEllasPlaybackCatalogRootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_playback_catalog_root is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELLASRADIOCATALOG: {
          if ("layout/fragment_ellas_radio_catalog_0".equals(tag)) {
            return new FragmentEllasRadioCatalogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_radio_catalog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELLASRADIOPLAYBACK: {
          if ("layout/fragment_ellas_radio_playback_0".equals(tag)) {
            return new FragmentEllasRadioPlaybackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_radio_playback is invalid. Received: " + tag);
        }
        // fragment_ellas_radio_playback (24) and fragment_ellas_radio_playback_catalog (25) share
        // a prefix. Exact equality again keeps "layout/fragment_ellas_radio_playback_0" from
        // satisfying this case.
        case  LAYOUT_FRAGMENTELLASRADIOPLAYBACKCATALOG: {
          if ("layout/fragment_ellas_radio_playback_catalog_0".equals(tag)) {
            return new FragmentEllasRadioPlaybackCatalogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_radio_playback_catalog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELLASRECORDINGDETAILS: {
          if ("layout/fragment_ellas_recording_details_0".equals(tag)) {
            return new FragmentEllasRecordingDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_recording_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELLASRECORDINGPLAYBACK: {
          if ("layout/fragment_ellas_recording_playback_0".equals(tag)) {
            return new FragmentEllasRecordingPlaybackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_recording_playback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELLASRECORDINGSCATALOG: {
          if ("layout/fragment_ellas_recordings_catalog_0".equals(tag)) {
            return new FragmentEllasRecordingsCatalogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_recordings_catalog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELLASREGISTEREMAIL: {
          if ("layout/fragment_ellas_register_email_0".equals(tag)) {
            return new FragmentEllasRegisterEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_register_email is invalid. Received: " + tag);
        }
        // Index 30. The method takes no shortcut for dialog-like fragments: a scheduled-recordings
        // dialog root goes through the same null-tag check and exact tag comparison as any
        // full-screen layout.
        case  LAYOUT_FRAGMENTELLASSCHEDULEDRECORDINGSDIALOG: {
          if ("layout/fragment_ellas_scheduled_recordings_dialog_0".equals(tag)) {
            return new FragmentEllasScheduledRecordingsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_scheduled_recordings_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELLASSEARCH: {
          if ("layout/fragment_ellas_search_0".equals(tag)) {
            return new FragmentEllasSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELLASSETTINGS: {
          if ("layout/fragment_ellas_settings_0".equals(tag)) {
            return new FragmentEllasSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELLASSUBSCRIPTIONDETAILS: {
          if ("layout/fragment_ellas_subscription_details_0".equals(tag)) {
            return new FragmentEllasSubscriptionDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_subscription_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELLASSUPPORT: {
          if ("layout/fragment_ellas_support_0".equals(tag)) {
            return new FragmentEllasSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_support is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELLASTUTORIALS: {
          if ("layout/fragment_ellas_tutorials_0".equals(tag)) {
            return new FragmentEllasTutorialsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_tutorials is invalid. Received: " + tag);
        }
        // Index 36. The tv catalog, tv program playback and tv show cases that follow (37 to 40)
        // each construct a different class. Selecting among them depends entirely on the resource
        // id passed by the caller, with the tag serving only as a cross-check.
        case  LAYOUT_FRAGMENTELLASTVCATALOG: {
          if ("layout/fragment_ellas_tv_catalog_0".equals(tag)) {
            return new FragmentEllasTvCatalogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_tv_catalog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELLASTVPROGRAMPLAYBACK: {
          if ("layout/fragment_ellas_tv_program_playback_0".equals(tag)) {
            return new FragmentEllasTvProgramPlaybackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_tv_program_playback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELLASTVSHOWCATALOG: {
          if ("layout/fragment_ellas_tv_show_catalog_0".equals(tag)) {
            return new FragmentEllasTvShowCatalogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_tv_show_catalog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELLASTVSHOWDETAILS: {
          if ("layout/fragment_ellas_tv_show_details_0".equals(tag)) {
            return new FragmentEllasTvShowDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_tv_show_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELLASTVSHOWLIST: {
          if ("layout/fragment_ellas_tv_show_list_0".equals(tag)) {
            return new FragmentEllasTvShowListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_tv_show_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELLASVOUCHERAUTH: {
          if ("layout/fragment_ellas_voucher_auth_0".equals(tag)) {
            return new FragmentEllasVoucherAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ellas_voucher_auth is invalid. Received: " + tag);
        }
        // Index 42. The email authorization layouts carry neither the ellas nor the future name,
        // yet they are handled exactly like the others. The only inputs that matter are the
        // resource id and the tag string.
        case  LAYOUT_FRAGMENTEMAILAUTHORIZATION: {
          if ("layout/fragment_email_authorization_0".equals(tag)) {
            return new FragmentEmailAuthorizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_authorization is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAILCODEAUTHORIZATION: {
          if ("layout/fragment_email_code_authorization_0".equals(tag)) {
            return new FragmentEmailCodeAuthorizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_code_authorization is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTUREAPPSCATALOG: {
          if ("layout/fragment_future_apps_catalog_0".equals(tag)) {
            return new FragmentFutureAppsCatalogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_apps_catalog is invalid. Received: " + tag);
        }
        // fragment_future_auth is 45. Its siblings for completed, device, email, error, otp,
        // password and voucher follow as 46 to 52. Each has its own tag, so a root from one auth
        // step can never be bound as another step's class.
        case  LAYOUT_FRAGMENTFUTUREAUTH: {
          if ("layout/fragment_future_auth_0".equals(tag)) {
            return new FragmentFutureAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTUREAUTHCOMPLETED: {
          if ("layout/fragment_future_auth_completed_0".equals(tag)) {
            return new FragmentFutureAuthCompletedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_auth_completed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTUREAUTHDEVICE: {
          if ("layout/fragment_future_auth_device_0".equals(tag)) {
            return new FragmentFutureAuthDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_auth_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTUREAUTHEMAIL: {
          if ("layout/fragment_future_auth_email_0".equals(tag)) {
            return new FragmentFutureAuthEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_auth_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTUREAUTHERROR: {
          if ("layout/fragment_future_auth_error_0".equals(tag)) {
            return new FragmentFutureAuthErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_auth_error is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTUREAUTHOTP: {
          if ("layout/fragment_future_auth_otp_0".equals(tag)) {
            return new FragmentFutureAuthOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_auth_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTUREAUTHPASSWORD: {
          if ("layout/fragment_future_auth_password_0".equals(tag)) {
            return new FragmentFutureAuthPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_auth_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTUREAUTHVOUCHER: {
          if ("layout/fragment_future_auth_voucher_0".equals(tag)) {
            return new FragmentFutureAuthVoucherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_auth_voucher is invalid. Received: " + tag);
        }
        // Index 53. The generic-looking name "fragment_future_details" is still one specific
        // layout with one tag, and it is distinct from the movie, recording, season and tv show
        // detail layouts elsewhere in the list.
        case  LAYOUT_FRAGMENTFUTUREDETAILS: {
          if ("layout/fragment_future_details_0".equals(tag)) {
            return new FragmentFutureDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTUREEPGLIST: {
          if ("layout/fragment_future_epg_list_0".equals(tag)) {
            return new FragmentFutureEpgListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_epg_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTUREFAVORITESCATALOG: {
          if ("layout/fragment_future_favorites_catalog_0".equals(tag)) {
            return new FragmentFutureFavoritesCatalogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_favorites_catalog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTUREHOME: {
          if ("layout/fragment_future_home_0".equals(tag)) {
            return new FragmentFutureHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_home is invalid. Received: " + tag);
        }
        // Index 57. The main, main footer and main header cases (57 to 59) are separate layouts. A
        // footer or header root carries its own tag, which must match its own case, even when
        // those views are shown inside the main screen.
        case  LAYOUT_FRAGMENTFUTUREMAIN: {
          if ("layout/fragment_future_main_0".equals(tag)) {
            return new FragmentFutureMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTUREMAINFOOTER: {
          if ("layout/fragment_future_main_footer_0".equals(tag)) {
            return new FragmentFutureMainFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_main_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTUREMAINHEADER: {
          if ("layout/fragment_future_main_header_0".equals(tag)) {
            return new FragmentFutureMainHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_main_header is invalid. Received: " + tag);
        }
        // Index 60. The literal in the equals test is the only place the expected tag appears for
        // this case. InnerLayoutIdLookup holds the same string as a key, and the two must stay
        // equal for getLayoutId and getDataBinder to round-trip.
        case  LAYOUT_FRAGMENTFUTUREMOVIETRAILERPALYBACK: {
          if ("layout/fragment_future_movie_trailer_palyback_0".equals(tag)) {
            return new FragmentFutureMovieTrailerPalybackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_movie_trailer_palyback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTUREMOVIESCATALOG: {
          if ("layout/fragment_future_movies_catalog_0".equals(tag)) {
            return new FragmentFutureMoviesCatalogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_movies_catalog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTUREMYACCOUNT: {
          if ("layout/fragment_future_my_account_0".equals(tag)) {
            return new FragmentFutureMyAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_my_account is invalid. Received: " + tag);
        }
        // Index 63. Acceptance depends only on the tag string, not on the view's class or
        // children, so any view whose tag is this exact string passes the check and goes to the
        // constructor.
        case  LAYOUT_FRAGMENTFUTURENPVR: {
          if ("layout/fragment_future_npvr_0".equals(tag)) {
            return new FragmentFutureNpvrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_npvr is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTUREPLAYBACKCATALOG: {
          if ("layout/fragment_future_playback_catalog_0".equals(tag)) {
            return new FragmentFuturePlaybackCatalogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_playback_catalog is invalid. Received: " + tag);
        }
        // fragment_future_playback_catalog (64) and fragment_future_playback_catalog_root (65) are
        // distinct layouts. A root from the first, passed with this case's resource id, is
        // reported in the message below with its actual tag, which shows the mix-up directly.
        case  LAYOUT_FRAGMENTFUTUREPLAYBACKCATALOGROOT: {
          if ("layout/fragment_future_playback_catalog_root_0".equals(tag)) {
            return new FragmentFuturePlaybackCatalogRootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_playback_catalog_root is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTURERADIOCATALOG: {
          if ("layout/fragment_future_radio_catalog_0".equals(tag)) {
            return new FragmentFutureRadioCatalogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_radio_catalog is invalid. Received: " + tag);
        }
        // Index 67. The radio root layout has its own case, apart from the plain playback catalog
        // root at 65. Each root layout binds to its own class, even where the names suggest
        // similar screens.
        case  LAYOUT_FRAGMENTFUTURERADIOPLAYBACKCATALOGROOT: {
          if ("layout/fragment_future_radio_playback_catalog_root_0".equals(tag)) {
            return new FragmentFutureRadioPlaybackCatalogRootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_radio_playback_catalog_root is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTURERECORDINGDETAILS: {
          if ("layout/fragment_future_recording_details_0".equals(tag)) {
            return new FragmentFutureRecordingDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_recording_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTURERECORDINGPLAYBACK: {
          if ("layout/fragment_future_recording_playback_0".equals(tag)) {
            return new FragmentFutureRecordingPlaybackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_recording_playback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTUREREGISTEREMAIL: {
          if ("layout/fragment_future_register_email_0".equals(tag)) {
            return new FragmentFutureRegisterEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_register_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTURESEARCH: {
          if ("layout/fragment_future_search_0".equals(tag)) {
            return new FragmentFutureSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTURESETTINGS: {
          if ("layout/fragment_future_settings_0".equals(tag)) {
            return new FragmentFutureSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_settings is invalid. Received: " + tag);
        }
        // Index 73. The settings screen (72) and the settings option layout (73) resolve to
        // different classes. Exact tag matching is the only thing preventing one being bound as
        // the other when a caller passes the wrong resource id with a real root.
        case  LAYOUT_FRAGMENTFUTURESETTINGSOPTION: {
          if ("layout/fragment_future_settings_option_0".equals(tag)) {
            return new FragmentFutureSettingsOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_settings_option is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTURESUPPORTHEADER: {
          if ("layout/fragment_future_support_header_0".equals(tag)) {
            return new FragmentFutureSupportHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_support_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTURESUPPORTINFO: {
          if ("layout/fragment_future_support_info_0".equals(tag)) {
            return new FragmentFutureSupportInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_support_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTURETVCATALOG: {
          if ("layout/fragment_future_tv_catalog_0".equals(tag)) {
            return new FragmentFutureTvCatalogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_tv_catalog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTURETVPROGRAMPLAYBACK: {
          if ("layout/fragment_future_tv_program_playback_0".equals(tag)) {
            return new FragmentFutureTvProgramPlaybackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_tv_program_playback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTURETVSHOWTRAILERPLAYBACK: {
          if ("layout/fragment_future_tv_show_trailer_playback_0".equals(tag)) {
            return new FragmentFutureTvShowTrailerPlaybackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_tv_show_trailer_playback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTURETVSHOWSCATALOG: {
          if ("layout/fragment_future_tv_shows_catalog_0".equals(tag)) {
            return new FragmentFutureTvShowsCatalogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_tv_shows_catalog is invalid. Received: " + tag);
        }
        // Index 80, the last fragment case. After this, the future_row layouts begin. Reaching any
        // case at all proves the lookup returned a nonzero value for layoutId.
        case  LAYOUT_FRAGMENTFUTUREVOUCHERACTIVATION: {
          if ("layout/fragment_future_voucher_activation_0".equals(tag)) {
            return new FragmentFutureVoucherActivationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_voucher_activation is invalid. Received: " + tag);
        }
        // Index 81. future_row_presenter follows the same contract as the screen layouts: the root
        // must be tagged, and only the single expected tag produces a
        // FutureRowPresenterBindingImpl.
        case  LAYOUT_FUTUREROWPRESENTER: {
          if ("layout/future_row_presenter_0".equals(tag)) {
            return new FutureRowPresenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for future_row_presenter is invalid. Received: " + tag);
        }
        case  LAYOUT_FUTUREROWPROMOS: {
          if ("layout/future_row_promos_0".equals(tag)) {
            return new FutureRowPromosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for future_row_promos is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMELLASMOVIE: {
          if ("layout/item_ellas_movie_0".equals(tag)) {
            return new ItemEllasMovieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ellas_movie is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMELLASMOVIEGENRE: {
          if ("layout/item_ellas_movie_genre_0".equals(tag)) {
            return new ItemEllasMovieGenreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ellas_movie_genre is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMELLASRELATEDMOVIE: {
          if ("layout/item_ellas_related_movie_0".equals(tag)) {
            return new ItemEllasRelatedMovieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ellas_related_movie is invalid. Received: " + tag);
        }
        // Index 86. The item tv show layouts from 86 to 90 share the "item_ellas_tv_show" prefix.
        // Each is matched by its complete tag, so the details, details section, catalog and
        // episode variants never satisfy this case.
        case  LAYOUT_ITEMELLASTVSHOW: {
          if ("layout/item_ellas_tv_show_0".equals(tag)) {
            return new ItemEllasTvShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ellas_tv_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMELLASTVSHOWCATALOG: {
          if ("layout/item_ellas_tv_show_catalog_0".equals(tag)) {
            return new ItemEllasTvShowCatalogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ellas_tv_show_catalog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMELLASTVSHOWDETAILS: {
          if ("layout/item_ellas_tv_show_details_0".equals(tag)) {
            return new ItemEllasTvShowDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ellas_tv_show_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMELLASTVSHOWDETAILSSECTION: {
          if ("layout/item_ellas_tv_show_details_section_0".equals(tag)) {
            return new ItemEllasTvShowDetailsSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ellas_tv_show_details_section is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMELLASTVSHOWEPISODE: {
          if ("layout/item_ellas_tv_show_episode_0".equals(tag)) {
            return new ItemEllasTvShowEpisodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ellas_tv_show_episode is invalid. Received: " + tag);
        }
        // Index 91. This layout carries neither ellas nor future in its name, and its case still
        // follows the same sequence of null check, equality test and construction as every other
        // case.
        case  LAYOUT_ITEMUITYPESELECTOR: {
          if ("layout/item_ui_type_selector_0".equals(tag)) {
            return new ItemUiTypeSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ui_type_selector is invalid. Received: " + tag);
        }
        // Index 92. A presenter root is expected to be tagged exactly like an activity or fragment
        // root. The switch makes no distinction by the kind of screen the layout belongs to.
        case  LAYOUT_PRESENTERFUTUREAUTHMETHOD: {
          if ("layout/presenter_future_auth_method_0".equals(tag)) {
            return new PresenterFutureAuthMethodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for presenter_future_auth_method is invalid. Received: " + tag);
        }
        case  LAYOUT_TUTORIALPLAYBACKFOOTERVIEW: {
          if ("layout/tutorial_playback_footer_view_0".equals(tag)) {
            return new TutorialPlaybackFooterViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tutorial_playback_footer_view is invalid. Received: " + tag);
        }
        // Index 94, the first ellas view case. The ellas view cases continue through 134, and each
        // one maps one resource id and one tag to one binding class.
        case  LAYOUT_VIEWELLASACTION: {
          if ("layout/view_ellas_action_0".equals(tag)) {
            return new ViewEllasActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_action is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASAUTHMETHOD: {
          if ("layout/view_ellas_auth_method_0".equals(tag)) {
            return new ViewEllasAuthMethodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_auth_method is invalid. Received: " + tag);
        }
        // Worked case: R.layout.view_ellas_clock maps to 96. With tag "layout/view_ellas_clock_0"
        // the method returns a new ViewEllasClockBindingImpl. With tag "x" it throws
        // IllegalArgumentException saying the tag for view_ellas_clock is invalid and received x.
        case  LAYOUT_VIEWELLASCLOCK: {
          if ("layout/view_ellas_clock_0".equals(tag)) {
            return new ViewEllasClockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_clock is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASEPGCHANNEL: {
          if ("layout/view_ellas_epg_channel_0".equals(tag)) {
            return new ViewEllasEpgChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_epg_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASEPGDATE: {
          if ("layout/view_ellas_epg_date_0".equals(tag)) {
            return new ViewEllasEpgDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_epg_date is invalid. Received: " + tag);
        }
        // view_ellas_epg_dialog_date (99) and view_ellas_epg_date (98) differ by one word. As
        // everywhere, a root carrying the other layout's tag reaches this case only through a
        // wrong resource id and is rejected by the equality test.
        case  LAYOUT_VIEWELLASEPGDIALOGDATE: {
          if ("layout/view_ellas_epg_dialog_date_0".equals(tag)) {
            return new ViewEllasEpgDialogDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_epg_dialog_date is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASEPGDIALOGPROGRAM: {
          if ("layout/view_ellas_epg_dialog_program_0".equals(tag)) {
            return new ViewEllasEpgDialogProgramBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_epg_dialog_program is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASEPGPROGRAM: {
          if ("layout/view_ellas_epg_program_0".equals(tag)) {
            return new ViewEllasEpgProgramBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_epg_program is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASEPISODEPLAYBACKFOOTER: {
          if ("layout/view_ellas_episode_playback_footer_0".equals(tag)) {
            return new ViewEllasEpisodePlaybackFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_episode_playback_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASHOMEFILTERROW: {
          if ("layout/view_ellas_home_filter_row_0".equals(tag)) {
            return new ViewEllasHomeFilterRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_home_filter_row is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASHOMEITEMFILTEROPTION: {
          if ("layout/view_ellas_home_item_filter_option_0".equals(tag)) {
            return new ViewEllasHomeItemFilterOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_home_item_filter_option is invalid. Received: " + tag);
        }
        // Index 105. The home row and the home filter row (103) are separate layouts, each with
        // its own class. The case is chosen by the caller's resource id, never by inspecting the
        // view.
        case  LAYOUT_VIEWELLASHOMEROW: {
          if ("layout/view_ellas_home_row_0".equals(tag)) {
            return new ViewEllasHomeRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_home_row is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASHOMETVCHANNELPLAYBACK: {
          if ("layout/view_ellas_home_tv_channel_playback_0".equals(tag)) {
            return new ViewEllasHomeTvChannelPlaybackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_home_tv_channel_playback is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASITEMRADIOCHANNEL: {
          if ("layout/view_ellas_item_radio_channel_0".equals(tag)) {
            return new ViewEllasItemRadioChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_item_radio_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASITEMTVCHANNEL: {
          if ("layout/view_ellas_item_tv_channel_0".equals(tag)) {
            return new ViewEllasItemTvChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_item_tv_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASITEMTVSHOW: {
          if ("layout/view_ellas_item_tv_show_0".equals(tag)) {
            return new ViewEllasItemTvShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_item_tv_show is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASMOVIE: {
          if ("layout/view_ellas_movie_0".equals(tag)) {
            return new ViewEllasMovieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_movie is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASMOVIEFINISHING: {
          if ("layout/view_ellas_movie_finishing_0".equals(tag)) {
            return new ViewEllasMovieFinishingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_movie_finishing is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASMOVIEPLAYBACKFOOTER: {
          if ("layout/view_ellas_movie_playback_footer_0".equals(tag)) {
            return new ViewEllasMoviePlaybackFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_movie_playback_footer is invalid. Received: " + tag);
        }
        // Indices 113 to 115 cover the three my-account view layouts. Each one needs its own tag,
        // so the subscription details header cannot be bound through the plain subscription case.
        case  LAYOUT_VIEWELLASMYACCOUNTCUSTOMER: {
          if ("layout/view_ellas_my_account_customer_0".equals(tag)) {
            return new ViewEllasMyAccountCustomerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_my_account_customer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASMYACCOUNTSUBSCRIPTION: {
          if ("layout/view_ellas_my_account_subscription_0".equals(tag)) {
            return new ViewEllasMyAccountSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_my_account_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASMYACCOUNTSUBSCRIPTIONDETAILSHEADER: {
          if ("layout/view_ellas_my_account_subscription_details_header_0".equals(tag)) {
            return new ViewEllasMyAccountSubscriptionDetailsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_my_account_subscription_details_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASPLAYBACKCATEGORYRADIOCHANNEL: {
          if ("layout/view_ellas_playback_category_radio_channel_0".equals(tag)) {
            return new ViewEllasPlaybackCategoryRadioChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_playback_category_radio_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASRADIOCHANNEL: {
          if ("layout/view_ellas_radio_channel_0".equals(tag)) {
            return new ViewEllasRadioChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_radio_channel is invalid. Received: " + tag);
        }
        // view_ellas_radio_channel_grid (118) and view_ellas_radio_channel (117) are distinct. The
        // grid variant is not derived from the plain one here; it has its own case and its own
        // class.
        case  LAYOUT_VIEWELLASRADIOCHANNELGRID: {
          if ("layout/view_ellas_radio_channel_grid_0".equals(tag)) {
            return new ViewEllasRadioChannelGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_radio_channel_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASRADIOPLAYBACKFOOTER: {
          if ("layout/view_ellas_radio_playback_footer_0".equals(tag)) {
            return new ViewEllasRadioPlaybackFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_radio_playback_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASRECORDINGITEM: {
          if ("layout/view_ellas_recording_item_0".equals(tag)) {
            return new ViewEllasRecordingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_recording_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASRECORDINGSTAB: {
          if ("layout/view_ellas_recordings_tab_0".equals(tag)) {
            return new ViewEllasRecordingsTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_recordings_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASROW: {
          if ("layout/view_ellas_row_0".equals(tag)) {
            return new ViewEllasRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_row is invalid. Received: " + tag);
        }
        // Index 123. As in every case, the class constructed is fixed by the case and is not
        // looked up by name at run time, so the binding class must exist for this code to compile.
        case  LAYOUT_VIEWELLASSCHEDULEDBINDING: {
          if ("layout/view_ellas_scheduled_binding_0".equals(tag)) {
            return new ViewEllasScheduledBindingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_scheduled_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASSECTION: {
          if ("layout/view_ellas_section_0".equals(tag)) {
            return new ViewEllasSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_section is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASSETTINGSITEM: {
          if ("layout/view_ellas_settings_item_0".equals(tag)) {
            return new ViewEllasSettingsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_settings_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASSETTINGSITEMSELECTOR: {
          if ("layout/view_ellas_settings_item_selector_0".equals(tag)) {
            return new ViewEllasSettingsItemSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_settings_item_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASSETTINGSITEMSWITCH: {
          if ("layout/view_ellas_settings_item_switch_0".equals(tag)) {
            return new ViewEllasSettingsItemSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_settings_item_switch is invalid. Received: " + tag);
        }
        // Index 128, the last of the ellas settings cases that begin at 125. Every settings
        // variant, whether plain, selector, switch or subtitles, is a separate layout with a
        // separate tag check.
        case  LAYOUT_VIEWELLASSETTINGSSUBTITLESITEM: {
          if ("layout/view_ellas_settings_subtitles_item_0".equals(tag)) {
            return new ViewEllasSettingsSubtitlesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_settings_subtitles_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASTUTORIAL: {
          if ("layout/view_ellas_tutorial_0".equals(tag)) {
            return new ViewEllasTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASTUTORIALLANGUAGE: {
          if ("layout/view_ellas_tutorial_language_0".equals(tag)) {
            return new ViewEllasTutorialLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_tutorial_language is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASTVCHANNEL: {
          if ("layout/view_ellas_tv_channel_0".equals(tag)) {
            return new ViewEllasTvChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_tv_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASTVCHANNELGRID: {
          if ("layout/view_ellas_tv_channel_grid_0".equals(tag)) {
            return new ViewEllasTvChannelGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_tv_channel_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWELLASTVGUIDEFOOTER: {
          if ("layout/view_ellas_tv_guide_footer_0".equals(tag)) {
            return new ViewEllasTvGuideFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_tv_guide_footer is invalid. Received: " + tag);
        }
        // Index 134, the last ellas view case. The next case starts the future view block at 135,
        // mirroring the constant list.
        case  LAYOUT_VIEWELLASTVPLAYBACKFOOTER: {
          if ("layout/view_ellas_tv_playback_footer_0".equals(tag)) {
            return new ViewEllasTvPlaybackFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ellas_tv_playback_footer is invalid. Received: " + tag);
        }
        // Index 135. Future view layouts go through exactly the same check as ellas ones. The
        // layout family in the name has no effect on control flow beyond choosing the case.
        case  LAYOUT_VIEWFUTUREACCOUNTDETAILSOPTION: {
          if ("layout/view_future_account_details_option_0".equals(tag)) {
            return new ViewFutureAccountDetailsOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_account_details_option is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTUREAPPITEM: {
          if ("layout/view_future_app_item_0".equals(tag)) {
            return new ViewFutureAppItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_app_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTUREEPGCHANNEL: {
          if ("layout/view_future_epg_channel_0".equals(tag)) {
            return new ViewFutureEpgChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_epg_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTUREEPGDATE: {
          if ("layout/view_future_epg_date_0".equals(tag)) {
            return new ViewFutureEpgDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_epg_date is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTUREEPGINFO: {
          if ("layout/view_future_epg_info_0".equals(tag)) {
            return new ViewFutureEpgInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_epg_info is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTUREEPGPROGRAM: {
          if ("layout/view_future_epg_program_0".equals(tag)) {
            return new ViewFutureEpgProgramBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_epg_program is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTUREEPISODEPLAYBACKFOOTER: {
          if ("layout/view_future_episode_playback_footer_0".equals(tag)) {
            return new ViewFutureEpisodePlaybackFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_episode_playback_footer is invalid. Received: " + tag);
        }
        // Index 142. Small single-purpose layouts such as this logo view still need a tagged root,
        // because the tag test happens for every known layout id before any case-specific code
        // runs.
        case  LAYOUT_VIEWFUTUREMAINLOGO: {
          if ("layout/view_future_main_logo_0".equals(tag)) {
            return new ViewFutureMainLogoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_main_logo is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTUREMOVIE: {
          if ("layout/view_future_movie_0".equals(tag)) {
            return new ViewFutureMovieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_movie is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTUREMOVIEDETAILS: {
          if ("layout/view_future_movie_details_0".equals(tag)) {
            return new ViewFutureMovieDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_movie_details is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTUREMOVIEPLAYBACKFOOTER: {
          if ("layout/view_future_movie_playback_footer_0".equals(tag)) {
            return new ViewFutureMoviePlaybackFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_movie_playback_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTUREPLAYBACKCATALOGBACK: {
          if ("layout/view_future_playback_catalog_back_0".equals(tag)) {
            return new ViewFuturePlaybackCatalogBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_playback_catalog_back is invalid. Received: " + tag);
        }
        // view_future_playback_catalog_catalog_category (147) and
        // view_future_playback_catalog_category (148) differ by one repeated word. Whole-string
        // equality keeps their tags and classes apart.
        case  LAYOUT_VIEWFUTUREPLAYBACKCATALOGCATALOGCATEGORY: {
          if ("layout/view_future_playback_catalog_catalog_category_0".equals(tag)) {
            return new ViewFuturePlaybackCatalogCatalogCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_playback_catalog_catalog_category is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTUREPLAYBACKCATALOGCATEGORY: {
          if ("layout/view_future_playback_catalog_category_0".equals(tag)) {
            return new ViewFuturePlaybackCatalogCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_playback_catalog_category is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTUREPLAYBACKCATALOGCOUNTRY: {
          if ("layout/view_future_playback_catalog_country_0".equals(tag)) {
            return new ViewFuturePlaybackCatalogCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_playback_catalog_country is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTUREPLAYBACKCATALOGGENRE: {
          if ("layout/view_future_playback_catalog_genre_0".equals(tag)) {
            return new ViewFuturePlaybackCatalogGenreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_playback_catalog_genre is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTUREPLAYBACKCATALOGLANGUAGE: {
          if ("layout/view_future_playback_catalog_language_0".equals(tag)) {
            return new ViewFuturePlaybackCatalogLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_playback_catalog_language is invalid. Received: " + tag);
        }
        // Indices 152 and 153 separate the radio channel and tv channel entries of the playback
        // catalog. Passing either resource id with the other's root produces the mismatch
        // exception, not a binding of the wrong class.
        case  LAYOUT_VIEWFUTUREPLAYBACKCATALOGRADIOCHANNEL: {
          if ("layout/view_future_playback_catalog_radio_channel_0".equals(tag)) {
            return new ViewFuturePlaybackCatalogRadioChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_playback_catalog_radio_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTUREPLAYBACKCATALOGTVCHANNEL: {
          if ("layout/view_future_playback_catalog_tv_channel_0".equals(tag)) {
            return new ViewFuturePlaybackCatalogTvChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_playback_catalog_tv_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTUREPROMO: {
          if ("layout/view_future_promo_0".equals(tag)) {
            return new ViewFuturePromoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_promo is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTURERADIOCHANNEL: {
          if ("layout/view_future_radio_channel_0".equals(tag)) {
            return new ViewFutureRadioChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_radio_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTURERADIOPLAYBACKCATALOGBACK: {
          if ("layout/view_future_radio_playback_catalog_back_0".equals(tag)) {
            return new ViewFutureRadioPlaybackCatalogBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_radio_playback_catalog_back is invalid. Received: " + tag);
        }
        // Index 157 has the longest tag in the table. String.equals compares length first and then
        // characters, so a tag that is cut short or has extra characters is rejected just like an
        // unrelated one.
        case  LAYOUT_VIEWFUTURERADIOPLAYBACKCATALOGRADIOCATALOGCATEGORY: {
          if ("layout/view_future_radio_playback_catalog_radio_catalog_category_0".equals(tag)) {
            return new ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_radio_playback_catalog_radio_catalog_category is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTURERADIOPLAYBACKFOOTER: {
          if ("layout/view_future_radio_playback_footer_0".equals(tag)) {
            return new ViewFutureRadioPlaybackFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_radio_playback_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTURERECORDEDTVPROGRAM: {
          if ("layout/view_future_recorded_tv_program_0".equals(tag)) {
            return new ViewFutureRecordedTvProgramBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_recorded_tv_program is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTUREROWSECTIONS: {
          if ("layout/view_future_row_sections_0".equals(tag)) {
            return new ViewFutureRowSectionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_row_sections is invalid. Received: " + tag);
        }
        // Index 161. Like every other case, this one never returns null: for a known layout the
        // outcome is either a new binding object or an exception, and null is reserved for unknown
        // layout ids.
        case  LAYOUT_VIEWFUTURESCHEDULEDRECORDINGTVPROGRAM: {
          if ("layout/view_future_scheduled_recording_tv_program_0".equals(tag)) {
            return new ViewFutureScheduledRecordingTvProgramBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_scheduled_recording_tv_program is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTURESEASONDETAILS: {
          if ("layout/view_future_season_details_0".equals(tag)) {
            return new ViewFutureSeasonDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_season_details is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTURESECTION: {
          if ("layout/view_future_section_0".equals(tag)) {
            return new ViewFutureSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_section is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTURESETTINGSITEM: {
          if ("layout/view_future_settings_item_0".equals(tag)) {
            return new ViewFutureSettingsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_settings_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTURESETTINGSITEMSELECTOR: {
          if ("layout/view_future_settings_item_selector_0".equals(tag)) {
            return new ViewFutureSettingsItemSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_settings_item_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTURESETTINGSITEMSWITCH: {
          if ("layout/view_future_settings_item_switch_0".equals(tag)) {
            return new ViewFutureSettingsItemSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_settings_item_switch is invalid. Received: " + tag);
        }
        // Index 167 closes the future settings cases that begin at 164. They mirror the ellas
        // settings cases at 125 to 128, but use different indices, tags and classes.
        case  LAYOUT_VIEWFUTURESETTINGSSUBTITLESITEM: {
          if ("layout/view_future_settings_subtitles_item_0".equals(tag)) {
            return new ViewFutureSettingsSubtitlesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_settings_subtitles_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTURESUBSCRIPTION: {
          if ("layout/view_future_subscription_0".equals(tag)) {
            return new ViewFutureSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTURETVCHANNEL: {
          if ("layout/view_future_tv_channel_0".equals(tag)) {
            return new ViewFutureTvChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_tv_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTURETVPLAYBACKACTIONSGUIDEFOOTER: {
          if ("layout/view_future_tv_playback_actions_guide_footer_0".equals(tag)) {
            return new ViewFutureTvPlaybackActionsGuideFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_tv_playback_actions_guide_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTURETVPLAYBACKFOOTER: {
          if ("layout/view_future_tv_playback_footer_0".equals(tag)) {
            return new ViewFutureTvPlaybackFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_tv_playback_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTURETVSHOWDETAILS: {
          if ("layout/view_future_tv_show_details_0".equals(tag)) {
            return new ViewFutureTvShowDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_tv_show_details is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTURETVSHOWEPISODE: {
          if ("layout/view_future_tv_show_episode_0".equals(tag)) {
            return new ViewFutureTvShowEpisodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_tv_show_episode is invalid. Received: " + tag);
        }
        // Index 174, the last future view case. The six cases after it cover the remaining view
        // layouts from 175 to 180.
        case  LAYOUT_VIEWFUTURETVSHOWSEASON: {
          if ("layout/view_future_tv_show_season_0".equals(tag)) {
            return new ViewFutureTvShowSeasonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_tv_show_season is invalid. Received: " + tag);
        }
        // Index 175. view_launcher_app_presenter is matched and built exactly like the others; its
        // placement after the future views only reflects alphabetical order.
        case  LAYOUT_VIEWLAUNCHERAPPPRESENTER: {
          if ("layout/view_launcher_app_presenter_0".equals(tag)) {
            return new ViewLauncherAppPresenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_launcher_app_presenter is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMOVIEPLAYBACKFINISHINGELLAS: {
          if ("layout/view_movie_playback_finishing_ellas_0".equals(tag)) {
            return new ViewMoviePlaybackFinishingEllasBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_movie_playback_finishing_ellas is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPLAYBACKFINISHINGFUTURE: {
          if ("layout/view_playback_finishing_future_0".equals(tag)) {
            return new ViewPlaybackFinishingFutureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_playback_finishing_future is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSPLASHSCREENFUTURE: {
          if ("layout/view_splash_screen_future_0".equals(tag)) {
            return new ViewSplashScreenFutureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_splash_screen_future is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTVSHOWPLAYBACKFINISHINGELLAS: {
          if ("layout/view_tv_show_playback_finishing_ellas_0".equals(tag)) {
            return new ViewTvShowPlaybackFinishingEllasBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_tv_show_playback_finishing_ellas is invalid. Received: " + tag);
        }
        // Index 180, the last case and the highest value the lookup can return. Adding a layout
        // means adding a case after this one, along with its constant, its put and its tag entry.
        case  LAYOUT_VIEWTVSHOWPLAYBACKFINISHINGFUTURE: {
          if ("layout/view_tv_show_playback_finishing_future_0".equals(tag)) {
            return new ViewTvShowPlaybackFinishingFutureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_tv_show_playback_finishing_future is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, meaning layoutId is not one of this module's
    // binding layouts. Every known id leaves the switch by a return or a throw, so null here
    // always means "unknown layout", never "bad view".
    return null;
  }

  /**
   * Overload for a layout whose binding spans several root views. Null or empty input returns
   * null. For a known layout id, only the first view's tag is required to be non-null, and an
   * untagged first view throws. In every path through the shown body the method returns null, so
   * it never builds a binding for any layout in this table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The emptiness test comes first, so views[0] below is never read from an empty array, which
    // would otherwise throw ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is examined. The other views in the array are not checked, and
      // an unknown layout id skips the check entirely.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root tag string back to its layout resource id. For example,
   * "layout/view_future_promo_0" gives R.layout.view_future_promo. Null, an unknown tag, and any
   * variation in spelling or suffix all give 0, which callers can read as "not a layout of this
   * module".
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so the early return is not needed to avoid an exception. It
    // makes the null case explicit and skips initializing InnerLayoutIdLookup when the tag is
    // null.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integer values. Checking for null before the return avoids the
    // NullPointerException that unboxing a missing entry would raise. Touching InnerLayoutIdLookup
    // here also triggers its one-time static initialization on the first call.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Converts a numeric binding property id from 0 to 35 back to its name. For example, 13 gives
   * "item" and 34 gives "viewModel". Any id outside that range, such as 36 or -1, gives null,
   * since SparseArray.get returns null on a miss and the value is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers this one relies on. It always lists exactly one, a fresh instance of the
   * base adapters library mapper. A caller that merges mappers can consult it for layouts and ids
   * this class does not cover.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized at 1 to match the single element added. Each call builds a new list and a new mapper
    // instance rather than reusing shared ones.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the property-id names. As a nested class, it is initialized on first access to
   * sKeys, which only convertBrIdToString performs. Building the table is therefore deferred until
   * a name is first requested.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 36 equals the number of puts below. The ids run from 0 to 35 without gaps, each
     * paired with one property name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(36);

    static {
      // Id 0 maps to "_all", listed like any other name. Callers asking for id 0 get that string,
      // not null.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "adapter");
      sKeys.put(3, "backgroundUrl");
      sKeys.put(4, "channel");
      sKeys.put(5, "displayTvShowName");
      sKeys.put(6, "filtersAdapter");
      sKeys.put(7, "fixedWidth");
      sKeys.put(8, "format");
      sKeys.put(9, "fragment");
      sKeys.put(10, "isCollapsed");
      sKeys.put(11, "isExpanded");
      sKeys.put(12, "isLongForm");
      // Ids follow the alphabetical order of the names: "isLongForm" is 12 and "item" is 13
      // because of sort order alone. Adding a name in sorted position would shift every later id,
      // so the ids used elsewhere must change in step with this table.
      sKeys.put(13, "item");
      sKeys.put(14, "itemInfo");
      sKeys.put(15, "itemWidth");
      sKeys.put(16, "itemsAdapter");
      sKeys.put(17, "nextEpisode");
      sKeys.put(18, "option");
      sKeys.put(19, "profile");
      sKeys.put(20, "profilesEnabled");
      sKeys.put(21, "program");
      sKeys.put(22, "progress");
      sKeys.put(23, "screen");
      sKeys.put(24, "selectedChannelId");
      sKeys.put(25, "selectedDate");
      sKeys.put(26, "selectedItem");
      sKeys.put(27, "selectedLanguage");
      sKeys.put(28, "selectedMovie");
      sKeys.put(29, "selectedOption");
      sKeys.put(30, "selectedSection");
      sKeys.put(31, "selectedTab");
      sKeys.put(32, "title");
      sKeys.put(33, "useInGrid");
      sKeys.put(34, "viewModel");
      // 35 is the highest id. Any larger id reaches the miss path of SparseArray.get and returns
      // null.
      sKeys.put(35, "watchedProgress");
    }
  }

  /**
   * Holder for the tag-to-resource-id table read by getLayoutId, initialized on first use. Its
   * keys must equal, character for character, the literals tested in the switch of getDataBinder.
   * Its values must be the same resource ids that INTERNAL_LAYOUT_ID_LOOKUP maps to those cases,
   * so that the two directions invert each other.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap with String keys, because the keys are tags rather than ints. Capacity 180 matches
     * the entry count. With the default load factor it may still resize while being filled, which
     * is harmless because filling happens once during class initialization.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(180);

    static {
      // Round trip: getLayoutId("layout/activity_apps_list_0") returns
      // R.layout.activity_apps_list. Passing that id to getDataBinder with a root carrying the
      // same tag reaches case 1 and builds ActivityAppsListBindingImpl.
      sKeys.put("layout/activity_apps_list_0", R.layout.activity_apps_list);
      sKeys.put("layout/activity_system_launcher_0", R.layout.activity_system_launcher);
      sKeys.put("layout/activity_ui_switcher_0", R.layout.activity_ui_switcher);
      sKeys.put("layout/dialog_ellas_track_selection_0", R.layout.dialog_ellas_track_selection);
      sKeys.put("layout/dialog_future_track_selection_0", R.layout.dialog_future_track_selection);
      sKeys.put("layout/dialog_future_track_selection_item_0", R.layout.dialog_future_track_selection_item);
      sKeys.put("layout/fragment_auth_error_simple_0", R.layout.fragment_auth_error_simple);
      sKeys.put("layout/fragment_ellas_auth_0", R.layout.fragment_ellas_auth);
      sKeys.put("layout/fragment_ellas_auth_password_0", R.layout.fragment_ellas_auth_password);
      sKeys.put("layout/fragment_ellas_device_auth_0", R.layout.fragment_ellas_device_auth);
      sKeys.put("layout/fragment_ellas_email_otp_auth_0", R.layout.fragment_ellas_email_otp_auth);
      sKeys.put("layout/fragment_ellas_epg_0", R.layout.fragment_ellas_epg);
      sKeys.put("layout/fragment_ellas_epg_dialog_0", R.layout.fragment_ellas_epg_dialog);
      sKeys.put("layout/fragment_ellas_favorites_catalog_0", R.layout.fragment_ellas_favorites_catalog);
      sKeys.put("layout/fragment_ellas_home_0", R.layout.fragment_ellas_home);
      sKeys.put("layout/fragment_ellas_list_0", R.layout.fragment_ellas_list);
      sKeys.put("layout/fragment_ellas_movie_details_0", R.layout.fragment_ellas_movie_details);
      sKeys.put("layout/fragment_ellas_movie_genres_0", R.layout.fragment_ellas_movie_genres);
      sKeys.put("layout/fragment_ellas_movies_catalog_0", R.layout.fragment_ellas_movies_catalog);
      sKeys.put("layout/fragment_ellas_my_account_0", R.layout.fragment_ellas_my_account);
      sKeys.put("layout/fragment_ellas_my_account_log_in_on_other_devices_0", R.layout.fragment_ellas_my_account_log_in_on_other_devices);
      sKeys.put("layout/fragment_ellas_playback_catalog_root_0", R.layout.fragment_ellas_playback_catalog_root);
      sKeys.put("layout/fragment_ellas_radio_catalog_0", R.layout.fragment_ellas_radio_catalog);
      sKeys.put("layout/fragment_ellas_radio_playback_0", R.layout.fragment_ellas_radio_playback);
      sKeys.put("layout/fragment_ellas_radio_playback_catalog_0", R.layout.fragment_ellas_radio_playback_catalog);
      sKeys.put("layout/fragment_ellas_recording_details_0", R.layout.fragment_ellas_recording_details);
      sKeys.put("layout/fragment_ellas_recording_playback_0", R.layout.fragment_ellas_recording_playback);
      sKeys.put("layout/fragment_ellas_recordings_catalog_0", R.layout.fragment_ellas_recordings_catalog);
      sKeys.put("layout/fragment_ellas_register_email_0", R.layout.fragment_ellas_register_email);
      sKeys.put("layout/fragment_ellas_scheduled_recordings_dialog_0", R.layout.fragment_ellas_scheduled_recordings_dialog);
      sKeys.put("layout/fragment_ellas_search_0", R.layout.fragment_ellas_search);
      sKeys.put("layout/fragment_ellas_settings_0", R.layout.fragment_ellas_settings);
      sKeys.put("layout/fragment_ellas_subscription_details_0", R.layout.fragment_ellas_subscription_details);
      sKeys.put("layout/fragment_ellas_support_0", R.layout.fragment_ellas_support);
      sKeys.put("layout/fragment_ellas_tutorials_0", R.layout.fragment_ellas_tutorials);
      sKeys.put("layout/fragment_ellas_tv_catalog_0", R.layout.fragment_ellas_tv_catalog);
      sKeys.put("layout/fragment_ellas_tv_program_playback_0", R.layout.fragment_ellas_tv_program_playback);
      sKeys.put("layout/fragment_ellas_tv_show_catalog_0", R.layout.fragment_ellas_tv_show_catalog);
      sKeys.put("layout/fragment_ellas_tv_show_details_0", R.layout.fragment_ellas_tv_show_details);
      sKeys.put("layout/fragment_ellas_tv_show_list_0", R.layout.fragment_ellas_tv_show_list);
      sKeys.put("layout/fragment_ellas_voucher_auth_0", R.layout.fragment_ellas_voucher_auth);
      sKeys.put("layout/fragment_email_authorization_0", R.layout.fragment_email_authorization);
      sKeys.put("layout/fragment_email_code_authorization_0", R.layout.fragment_email_code_authorization);
      sKeys.put("layout/fragment_future_apps_catalog_0", R.layout.fragment_future_apps_catalog);
      sKeys.put("layout/fragment_future_auth_0", R.layout.fragment_future_auth);
      sKeys.put("layout/fragment_future_auth_completed_0", R.layout.fragment_future_auth_completed);
      sKeys.put("layout/fragment_future_auth_device_0", R.layout.fragment_future_auth_device);
      sKeys.put("layout/fragment_future_auth_email_0", R.layout.fragment_future_auth_email);
      sKeys.put("layout/fragment_future_auth_error_0", R.layout.fragment_future_auth_error);
      sKeys.put("layout/fragment_future_auth_otp_0", R.layout.fragment_future_auth_otp);
      sKeys.put("layout/fragment_future_auth_password_0", R.layout.fragment_future_auth_password);
      sKeys.put("layout/fragment_future_auth_voucher_0", R.layout.fragment_future_auth_voucher);
      sKeys.put("layout/fragment_future_details_0", R.layout.fragment_future_details);
      sKeys.put("layout/fragment_future_epg_list_0", R.layout.fragment_future_epg_list);
      sKeys.put("layout/fragment_future_favorites_catalog_0", R.layout.fragment_future_favorites_catalog);
      sKeys.put("layout/fragment_future_home_0", R.layout.fragment_future_home);
      sKeys.put("layout/fragment_future_main_0", R.layout.fragment_future_main);
      sKeys.put("layout/fragment_future_main_footer_0", R.layout.fragment_future_main_footer);
      sKeys.put("layout/fragment_future_main_header_0", R.layout.fragment_future_main_header);
      // The key here must use the same spelling as the tag literal in the matching switch case. If
      // the two drifted apart, getLayoutId would return 0 for tags that getDataBinder accepts, or
      // the reverse.
      sKeys.put("layout/fragment_future_movie_trailer_palyback_0", R.layout.fragment_future_movie_trailer_palyback);
      sKeys.put("layout/fragment_future_movies_catalog_0", R.layout.fragment_future_movies_catalog);
      sKeys.put("layout/fragment_future_my_account_0", R.layout.fragment_future_my_account);
      sKeys.put("layout/fragment_future_npvr_0", R.layout.fragment_future_npvr);
      sKeys.put("layout/fragment_future_playback_catalog_0", R.layout.fragment_future_playback_catalog);
      sKeys.put("layout/fragment_future_playback_catalog_root_0", R.layout.fragment_future_playback_catalog_root);
      sKeys.put("layout/fragment_future_radio_catalog_0", R.layout.fragment_future_radio_catalog);
      sKeys.put("layout/fragment_future_radio_playback_catalog_root_0", R.layout.fragment_future_radio_playback_catalog_root);
      sKeys.put("layout/fragment_future_recording_details_0", R.layout.fragment_future_recording_details);
      sKeys.put("layout/fragment_future_recording_playback_0", R.layout.fragment_future_recording_playback);
      sKeys.put("layout/fragment_future_register_email_0", R.layout.fragment_future_register_email);
      sKeys.put("layout/fragment_future_search_0", R.layout.fragment_future_search);
      sKeys.put("layout/fragment_future_settings_0", R.layout.fragment_future_settings);
      sKeys.put("layout/fragment_future_settings_option_0", R.layout.fragment_future_settings_option);
      sKeys.put("layout/fragment_future_support_header_0", R.layout.fragment_future_support_header);
      sKeys.put("layout/fragment_future_support_info_0", R.layout.fragment_future_support_info);
      sKeys.put("layout/fragment_future_tv_catalog_0", R.layout.fragment_future_tv_catalog);
      sKeys.put("layout/fragment_future_tv_program_playback_0", R.layout.fragment_future_tv_program_playback);
      sKeys.put("layout/fragment_future_tv_show_trailer_playback_0", R.layout.fragment_future_tv_show_trailer_playback);
      sKeys.put("layout/fragment_future_tv_shows_catalog_0", R.layout.fragment_future_tv_shows_catalog);
      sKeys.put("layout/fragment_future_voucher_activation_0", R.layout.fragment_future_voucher_activation);
      // HashMap.put overwrites on a repeated key. If two lines ever shared a tag, the later
      // resource id would win and the earlier layout could no longer be found by its tag.
      sKeys.put("layout/future_row_presenter_0", R.layout.future_row_presenter);
      sKeys.put("layout/future_row_promos_0", R.layout.future_row_promos);
      sKeys.put("layout/item_ellas_movie_0", R.layout.item_ellas_movie);
      sKeys.put("layout/item_ellas_movie_genre_0", R.layout.item_ellas_movie_genre);
      sKeys.put("layout/item_ellas_related_movie_0", R.layout.item_ellas_related_movie);
      sKeys.put("layout/item_ellas_tv_show_0", R.layout.item_ellas_tv_show);
      sKeys.put("layout/item_ellas_tv_show_catalog_0", R.layout.item_ellas_tv_show_catalog);
      sKeys.put("layout/item_ellas_tv_show_details_0", R.layout.item_ellas_tv_show_details);
      sKeys.put("layout/item_ellas_tv_show_details_section_0", R.layout.item_ellas_tv_show_details_section);
      sKeys.put("layout/item_ellas_tv_show_episode_0", R.layout.item_ellas_tv_show_episode);
      sKeys.put("layout/item_ui_type_selector_0", R.layout.item_ui_type_selector);
      sKeys.put("layout/presenter_future_auth_method_0", R.layout.presenter_future_auth_method);
      sKeys.put("layout/tutorial_playback_footer_view_0", R.layout.tutorial_playback_footer_view);
      sKeys.put("layout/view_ellas_action_0", R.layout.view_ellas_action);
      sKeys.put("layout/view_ellas_auth_method_0", R.layout.view_ellas_auth_method);
      sKeys.put("layout/view_ellas_clock_0", R.layout.view_ellas_clock);
      sKeys.put("layout/view_ellas_epg_channel_0", R.layout.view_ellas_epg_channel);
      sKeys.put("layout/view_ellas_epg_date_0", R.layout.view_ellas_epg_date);
      sKeys.put("layout/view_ellas_epg_dialog_date_0", R.layout.view_ellas_epg_dialog_date);
      sKeys.put("layout/view_ellas_epg_dialog_program_0", R.layout.view_ellas_epg_dialog_program);
      sKeys.put("layout/view_ellas_epg_program_0", R.layout.view_ellas_epg_program);
      sKeys.put("layout/view_ellas_episode_playback_footer_0", R.layout.view_ellas_episode_playback_footer);
      sKeys.put("layout/view_ellas_home_filter_row_0", R.layout.view_ellas_home_filter_row);
      sKeys.put("layout/view_ellas_home_item_filter_option_0", R.layout.view_ellas_home_item_filter_option);
      sKeys.put("layout/view_ellas_home_row_0", R.layout.view_ellas_home_row);
      sKeys.put("layout/view_ellas_home_tv_channel_playback_0", R.layout.view_ellas_home_tv_channel_playback);
      sKeys.put("layout/view_ellas_item_radio_channel_0", R.layout.view_ellas_item_radio_channel);
      sKeys.put("layout/view_ellas_item_tv_channel_0", R.layout.view_ellas_item_tv_channel);
      sKeys.put("layout/view_ellas_item_tv_show_0", R.layout.view_ellas_item_tv_show);
      sKeys.put("layout/view_ellas_movie_0", R.layout.view_ellas_movie);
      sKeys.put("layout/view_ellas_movie_finishing_0", R.layout.view_ellas_movie_finishing);
      sKeys.put("layout/view_ellas_movie_playback_footer_0", R.layout.view_ellas_movie_playback_footer);
      sKeys.put("layout/view_ellas_my_account_customer_0", R.layout.view_ellas_my_account_customer);
      sKeys.put("layout/view_ellas_my_account_subscription_0", R.layout.view_ellas_my_account_subscription);
      sKeys.put("layout/view_ellas_my_account_subscription_details_header_0", R.layout.view_ellas_my_account_subscription_details_header);
      sKeys.put("layout/view_ellas_playback_category_radio_channel_0", R.layout.view_ellas_playback_category_radio_channel);
      sKeys.put("layout/view_ellas_radio_channel_0", R.layout.view_ellas_radio_channel);
      sKeys.put("layout/view_ellas_radio_channel_grid_0", R.layout.view_ellas_radio_channel_grid);
      sKeys.put("layout/view_ellas_radio_playback_footer_0", R.layout.view_ellas_radio_playback_footer);
      sKeys.put("layout/view_ellas_recording_item_0", R.layout.view_ellas_recording_item);
      sKeys.put("layout/view_ellas_recordings_tab_0", R.layout.view_ellas_recordings_tab);
      sKeys.put("layout/view_ellas_row_0", R.layout.view_ellas_row);
      sKeys.put("layout/view_ellas_scheduled_binding_0", R.layout.view_ellas_scheduled_binding);
      sKeys.put("layout/view_ellas_section_0", R.layout.view_ellas_section);
      sKeys.put("layout/view_ellas_settings_item_0", R.layout.view_ellas_settings_item);
      sKeys.put("layout/view_ellas_settings_item_selector_0", R.layout.view_ellas_settings_item_selector);
      sKeys.put("layout/view_ellas_settings_item_switch_0", R.layout.view_ellas_settings_item_switch);
      sKeys.put("layout/view_ellas_settings_subtitles_item_0", R.layout.view_ellas_settings_subtitles_item);
      sKeys.put("layout/view_ellas_tutorial_0", R.layout.view_ellas_tutorial);
      sKeys.put("layout/view_ellas_tutorial_language_0", R.layout.view_ellas_tutorial_language);
      sKeys.put("layout/view_ellas_tv_channel_0", R.layout.view_ellas_tv_channel);
      sKeys.put("layout/view_ellas_tv_channel_grid_0", R.layout.view_ellas_tv_channel_grid);
      sKeys.put("layout/view_ellas_tv_guide_footer_0", R.layout.view_ellas_tv_guide_footer);
      sKeys.put("layout/view_ellas_tv_playback_footer_0", R.layout.view_ellas_tv_playback_footer);
      sKeys.put("layout/view_future_account_details_option_0", R.layout.view_future_account_details_option);
      sKeys.put("layout/view_future_app_item_0", R.layout.view_future_app_item);
      sKeys.put("layout/view_future_epg_channel_0", R.layout.view_future_epg_channel);
      sKeys.put("layout/view_future_epg_date_0", R.layout.view_future_epg_date);
      sKeys.put("layout/view_future_epg_info_0", R.layout.view_future_epg_info);
      sKeys.put("layout/view_future_epg_program_0", R.layout.view_future_epg_program);
      sKeys.put("layout/view_future_episode_playback_footer_0", R.layout.view_future_episode_playback_footer);
      sKeys.put("layout/view_future_main_logo_0", R.layout.view_future_main_logo);
      sKeys.put("layout/view_future_movie_0", R.layout.view_future_movie);
      sKeys.put("layout/view_future_movie_details_0", R.layout.view_future_movie_details);
      sKeys.put("layout/view_future_movie_playback_footer_0", R.layout.view_future_movie_playback_footer);
      sKeys.put("layout/view_future_playback_catalog_back_0", R.layout.view_future_playback_catalog_back);
      sKeys.put("layout/view_future_playback_catalog_catalog_category_0", R.layout.view_future_playback_catalog_catalog_category);
      sKeys.put("layout/view_future_playback_catalog_category_0", R.layout.view_future_playback_catalog_category);
      sKeys.put("layout/view_future_playback_catalog_country_0", R.layout.view_future_playback_catalog_country);
      sKeys.put("layout/view_future_playback_catalog_genre_0", R.layout.view_future_playback_catalog_genre);
      sKeys.put("layout/view_future_playback_catalog_language_0", R.layout.view_future_playback_catalog_language);
      sKeys.put("layout/view_future_playback_catalog_radio_channel_0", R.layout.view_future_playback_catalog_radio_channel);
      sKeys.put("layout/view_future_playback_catalog_tv_channel_0", R.layout.view_future_playback_catalog_tv_channel);
      sKeys.put("layout/view_future_promo_0", R.layout.view_future_promo);
      sKeys.put("layout/view_future_radio_channel_0", R.layout.view_future_radio_channel);
      sKeys.put("layout/view_future_radio_playback_catalog_back_0", R.layout.view_future_radio_playback_catalog_back);
      sKeys.put("layout/view_future_radio_playback_catalog_radio_catalog_category_0", R.layout.view_future_radio_playback_catalog_radio_catalog_category);
      sKeys.put("layout/view_future_radio_playback_footer_0", R.layout.view_future_radio_playback_footer);
      sKeys.put("layout/view_future_recorded_tv_program_0", R.layout.view_future_recorded_tv_program);
      sKeys.put("layout/view_future_row_sections_0", R.layout.view_future_row_sections);
      sKeys.put("layout/view_future_scheduled_recording_tv_program_0", R.layout.view_future_scheduled_recording_tv_program);
      sKeys.put("layout/view_future_season_details_0", R.layout.view_future_season_details);
      sKeys.put("layout/view_future_section_0", R.layout.view_future_section);
      sKeys.put("layout/view_future_settings_item_0", R.layout.view_future_settings_item);
      sKeys.put("layout/view_future_settings_item_selector_0", R.layout.view_future_settings_item_selector);
      sKeys.put("layout/view_future_settings_item_switch_0", R.layout.view_future_settings_item_switch);
      sKeys.put("layout/view_future_settings_subtitles_item_0", R.layout.view_future_settings_subtitles_item);
      sKeys.put("layout/view_future_subscription_0", R.layout.view_future_subscription);
      sKeys.put("layout/view_future_tv_channel_0", R.layout.view_future_tv_channel);
      sKeys.put("layout/view_future_tv_playback_actions_guide_footer_0", R.layout.view_future_tv_playback_actions_guide_footer);
      sKeys.put("layout/view_future_tv_playback_footer_0", R.layout.view_future_tv_playback_footer);
      sKeys.put("layout/view_future_tv_show_details_0", R.layout.view_future_tv_show_details);
      sKeys.put("layout/view_future_tv_show_episode_0", R.layout.view_future_tv_show_episode);
      sKeys.put("layout/view_future_tv_show_season_0", R.layout.view_future_tv_show_season);
      sKeys.put("layout/view_launcher_app_presenter_0", R.layout.view_launcher_app_presenter);
      sKeys.put("layout/view_movie_playback_finishing_ellas_0", R.layout.view_movie_playback_finishing_ellas);
      sKeys.put("layout/view_playback_finishing_future_0", R.layout.view_playback_finishing_future);
      sKeys.put("layout/view_splash_screen_future_0", R.layout.view_splash_screen_future);
      sKeys.put("layout/view_tv_show_playback_finishing_ellas_0", R.layout.view_tv_show_playback_finishing_ellas);
      // The last entry, for index 180, completes 180 keys, one per layout constant. A new layout
      // needs its entry here as well as in the constants, INTERNAL_LAYOUT_ID_LOOKUP and the
      // switch.
      sKeys.put("layout/view_tv_show_playback_finishing_future_0", R.layout.view_tv_show_playback_finishing_future);
    }
  }
}
