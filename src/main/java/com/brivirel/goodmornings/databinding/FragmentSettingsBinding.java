/*
 * Holds typed references to the views of the fragment_settings layout, so callers can reach them
 * without repeated id lookups. Callers get an instance through inflate, which builds the view tree
 * from the layout and hands its root to bind, or they call bind directly on a tree inflated
 * elsewhere. bind looks up every required child by id in a fixed order. It stops at the first one
 * that is absent and throws; otherwise it passes all of them to the private constructor. The root
 * must be a ScrollView, and that one object is both getRoot's result and svContainer.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

/**
 * Each public field is final and set once in the constructor. Because bind refuses to build an
 * instance when any lookup comes back null, every field of a constructed binding refers to a view
 * in the inflated tree.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the root comes back with its concrete ScrollView
   * type while still meeting the ViewBinding contract, which only asks for a View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout autolockContainer;

  /**
   * Typed as CardView, like cvDebug, so the layout must declare these ids on CardViews or
   * subclasses; any other class fails when bind assigns the lookup result.
   */
  @NonNull
  public final CardView bannerContainer;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final LinearLayout createSleepContainer;

  @NonNull
  public final CardView cvDebug;

  @NonNull
  public final LinearLayout helpContainer;

  @NonNull
  public final ImageView imvBanner;

  @NonNull
  public final ImageView imvRightArrow;

  /**
   * This is the only container typed as ConstraintLayout rather than LinearLayout, so the view
   * with this id in the layout must be a ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout keepRecordingsContainer;

  @NonNull
  public final LinearLayout nightMusicActivateContainer;

  @NonNull
  public final LinearLayout oldOnboardingContainer;

  @NonNull
  public final LinearLayout rateUpContainer;

  @NonNull
  public final LinearLayout remindersContainer;

  @NonNull
  public final LinearLayout showTutorialContainer;

  @NonNull
  public final LinearLayout sleepAnalysisContainer;

  @NonNull
  public final LinearLayout sleepGoalContainer;

  @NonNull
  public final LinearLayout sleepNotesContainer;

  @NonNull
  public final View sleepNotesDivider;

  @NonNull
  public final LinearLayout sleepRecordingsContainer;

  @NonNull
  public final LinearLayout soundContainer;

  @NonNull
  public final View soundDivider;

  /**
   * Refers to the same ScrollView object as rootView, not to a descendant; bind takes it by
   * casting the root instead of searching the children.
   */
  @NonNull
  public final ScrollView svContainer;

  /**
   * The binding sets no state or listener on these switches; they show whatever the layout
   * declares until other code changes them.
   */
  @NonNull
  public final Switch swtNightMusicActivate;

  @NonNull
  public final Switch swtShowTutorial;

  @NonNull
  public final Switch swtSleepSoundRecordings;

  @NonNull
  public final Switch swtWeather;

  @NonNull
  public final TextView tvBannerDesc;

  @NonNull
  public final TextView tvBannerTitle;

  @NonNull
  public final TextView tvKeepRecordingsFor;

  @NonNull
  public final TextView tvKeepRecordingsForValue;

  @NonNull
  public final TextView tvSelectedSound;

  @NonNull
  public final TextView tvSleepAnalysis;

  @NonNull
  public final TextView tvSleepGoal;

  @NonNull
  public final TextView tvSoundLabel;

  @NonNull
  public final TextView tvTotalFileSize;

  @NonNull
  public final TextView tvWakeUpRange;

  @NonNull
  public final LinearLayout valuesOnboardingContainer;

  @NonNull
  public final LinearLayout valuesTwoButtonsOnboardingContainer;

  @NonNull
  public final LinearLayout wakeUpRangeContainer;

  @NonNull
  public final LinearLayout weatherContainer;

  @NonNull
  public final View weatherDivider;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument
   * against null. The parameter order must match the argument order in bind's return: many
   * parameters share a type, so a swap would compile but wire the wrong view to a field.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout autolockContainer, @NonNull CardView bannerContainer,
      @NonNull Button btnSubscribe, @NonNull LinearLayout createSleepContainer,
      @NonNull CardView cvDebug, @NonNull LinearLayout helpContainer, @NonNull ImageView imvBanner,
      @NonNull ImageView imvRightArrow, @NonNull ConstraintLayout keepRecordingsContainer,
      @NonNull LinearLayout nightMusicActivateContainer,
      @NonNull LinearLayout oldOnboardingContainer, @NonNull LinearLayout rateUpContainer,
      @NonNull LinearLayout remindersContainer, @NonNull LinearLayout showTutorialContainer,
      @NonNull LinearLayout sleepAnalysisContainer, @NonNull LinearLayout sleepGoalContainer,
      @NonNull LinearLayout sleepNotesContainer, @NonNull View sleepNotesDivider,
      @NonNull LinearLayout sleepRecordingsContainer, @NonNull LinearLayout soundContainer,
      @NonNull View soundDivider, @NonNull ScrollView svContainer,
      @NonNull Switch swtNightMusicActivate, @NonNull Switch swtShowTutorial,
      @NonNull Switch swtSleepSoundRecordings, @NonNull Switch swtWeather,
      @NonNull TextView tvBannerDesc, @NonNull TextView tvBannerTitle,
      @NonNull TextView tvKeepRecordingsFor, @NonNull TextView tvKeepRecordingsForValue,
      @NonNull TextView tvSelectedSound, @NonNull TextView tvSleepAnalysis,
      @NonNull TextView tvSleepGoal, @NonNull TextView tvSoundLabel,
      @NonNull TextView tvTotalFileSize, @NonNull TextView tvWakeUpRange,
      @NonNull LinearLayout valuesOnboardingContainer,
      @NonNull LinearLayout valuesTwoButtonsOnboardingContainer,
      @NonNull LinearLayout wakeUpRangeContainer, @NonNull LinearLayout weatherContainer,
      @NonNull View weatherDivider) {
    this.rootView = rootView;
    this.autolockContainer = autolockContainer;
    this.bannerContainer = bannerContainer;
    this.btnSubscribe = btnSubscribe;
    this.createSleepContainer = createSleepContainer;
    this.cvDebug = cvDebug;
    this.helpContainer = helpContainer;
    this.imvBanner = imvBanner;
    this.imvRightArrow = imvRightArrow;
    this.keepRecordingsContainer = keepRecordingsContainer;
    this.nightMusicActivateContainer = nightMusicActivateContainer;
    this.oldOnboardingContainer = oldOnboardingContainer;
    this.rateUpContainer = rateUpContainer;
    this.remindersContainer = remindersContainer;
    this.showTutorialContainer = showTutorialContainer;
    this.sleepAnalysisContainer = sleepAnalysisContainer;
    this.sleepGoalContainer = sleepGoalContainer;
    this.sleepNotesContainer = sleepNotesContainer;
    this.sleepNotesDivider = sleepNotesDivider;
    this.sleepRecordingsContainer = sleepRecordingsContainer;
    this.soundContainer = soundContainer;
    this.soundDivider = soundDivider;
    this.svContainer = svContainer;
    this.swtNightMusicActivate = swtNightMusicActivate;
    this.swtShowTutorial = swtShowTutorial;
    this.swtSleepSoundRecordings = swtSleepSoundRecordings;
    this.swtWeather = swtWeather;
    this.tvBannerDesc = tvBannerDesc;
    this.tvBannerTitle = tvBannerTitle;
    this.tvKeepRecordingsFor = tvKeepRecordingsFor;
    this.tvKeepRecordingsForValue = tvKeepRecordingsForValue;
    this.tvSelectedSound = tvSelectedSound;
    this.tvSleepAnalysis = tvSleepAnalysis;
    this.tvSleepGoal = tvSleepGoal;
    this.tvSoundLabel = tvSoundLabel;
    this.tvTotalFileSize = tvTotalFileSize;
    this.tvWakeUpRange = tvWakeUpRange;
    this.valuesOnboardingContainer = valuesOnboardingContainer;
    this.valuesTwoButtonsOnboardingContainer = valuesTwoButtonsOnboardingContainer;
    this.wakeUpRangeContainer = wakeUpRangeContainer;
    this.weatherContainer = weatherContainer;
    this.weatherDivider = weatherDivider;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The root's layout_ attributes then have no container to
   * produce layout params from, and nothing is attached.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_settings and binds it. The parent is passed to the inflater only so it can
   * build layout params that fit that container. Attachment is always off at this step and is done
   * by hand afterwards. A true attachToParent needs a non-null parent, since addView is called on
   * it.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // Attaching by hand gives the same tree as letting the inflater attach. It also keeps root
    // pointing at the layout's own ScrollView rather than at parent, which is what the inflater
    // returns when it attaches, so bind always receives the right view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding over an already inflated tree. rootView must be a ScrollView whose
   * descendants carry every required id. If any id is absent, the method throws a
   * NullPointerException that names it. If the root is not a ScrollView, the casts throw
   * ClassCastException.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and throw below.
    int id;
    // The labeled block sends every failed lookup to the same throw. Because id is set before each
    // lookup, after a break it holds the id of the view that was not found. Example: if
    // autolockContainer exists but bannerContainer does not, the second check breaks with id equal
    // to R.id.bannerContainer, and no later view is searched.
    missingId: {
      id = R.id.autolockContainer;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and yields null when no view has this id. The generic result is cast on
      // assignment, so a view of another class under this id throws ClassCastException here.
      LinearLayout autolockContainer = ViewBindings.findChildViewById(rootView, id);
      if (autolockContainer == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      CardView bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.createSleepContainer;
      LinearLayout createSleepContainer = ViewBindings.findChildViewById(rootView, id);
      if (createSleepContainer == null) {
        break missingId;
      }

      id = R.id.cvDebug;
      CardView cvDebug = ViewBindings.findChildViewById(rootView, id);
      if (cvDebug == null) {
        break missingId;
      }

      id = R.id.helpContainer;
      LinearLayout helpContainer = ViewBindings.findChildViewById(rootView, id);
      if (helpContainer == null) {
        break missingId;
      }

      id = R.id.imvBanner;
      ImageView imvBanner = ViewBindings.findChildViewById(rootView, id);
      if (imvBanner == null) {
        break missingId;
      }

      id = R.id.imvRightArrow;
      ImageView imvRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imvRightArrow == null) {
        break missingId;
      }

      id = R.id.keepRecordingsContainer;
      ConstraintLayout keepRecordingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (keepRecordingsContainer == null) {
        break missingId;
      }

      id = R.id.nightMusicActivateContainer;
      LinearLayout nightMusicActivateContainer = ViewBindings.findChildViewById(rootView, id);
      if (nightMusicActivateContainer == null) {
        break missingId;
      }

      id = R.id.oldOnboardingContainer;
      LinearLayout oldOnboardingContainer = ViewBindings.findChildViewById(rootView, id);
      if (oldOnboardingContainer == null) {
        break missingId;
      }

      id = R.id.rateUpContainer;
      LinearLayout rateUpContainer = ViewBindings.findChildViewById(rootView, id);
      if (rateUpContainer == null) {
        break missingId;
      }

      id = R.id.remindersContainer;
      LinearLayout remindersContainer = ViewBindings.findChildViewById(rootView, id);
      if (remindersContainer == null) {
        break missingId;
      }

      id = R.id.showTutorialContainer;
      LinearLayout showTutorialContainer = ViewBindings.findChildViewById(rootView, id);
      if (showTutorialContainer == null) {
        break missingId;
      }

      id = R.id.sleepAnalysisContainer;
      LinearLayout sleepAnalysisContainer = ViewBindings.findChildViewById(rootView, id);
      if (sleepAnalysisContainer == null) {
        break missingId;
      }

      id = R.id.sleepGoalContainer;
      LinearLayout sleepGoalContainer = ViewBindings.findChildViewById(rootView, id);
      if (sleepGoalContainer == null) {
        break missingId;
      }

      id = R.id.sleepNotesContainer;
      LinearLayout sleepNotesContainer = ViewBindings.findChildViewById(rootView, id);
      if (sleepNotesContainer == null) {
        break missingId;
      }

      id = R.id.sleepNotesDivider;
      View sleepNotesDivider = ViewBindings.findChildViewById(rootView, id);
      if (sleepNotesDivider == null) {
        break missingId;
      }

      id = R.id.sleepRecordingsContainer;
      LinearLayout sleepRecordingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sleepRecordingsContainer == null) {
        break missingId;
      }

      id = R.id.soundContainer;
      LinearLayout soundContainer = ViewBindings.findChildViewById(rootView, id);
      if (soundContainer == null) {
        break missingId;
      }

      id = R.id.soundDivider;
      View soundDivider = ViewBindings.findChildViewById(rootView, id);
      if (soundDivider == null) {
        break missingId;
      }

      // The scroll container is the root view itself, which a child search would never return, so
      // it is obtained by casting. This step cannot produce null, so it has no check and no id
      // assignment.
      ScrollView svContainer = (ScrollView) rootView;

      id = R.id.swtNightMusicActivate;
      Switch swtNightMusicActivate = ViewBindings.findChildViewById(rootView, id);
      if (swtNightMusicActivate == null) {
        break missingId;
      }

      id = R.id.swtShowTutorial;
      Switch swtShowTutorial = ViewBindings.findChildViewById(rootView, id);
      if (swtShowTutorial == null) {
        break missingId;
      }

      id = R.id.swtSleepSoundRecordings;
      Switch swtSleepSoundRecordings = ViewBindings.findChildViewById(rootView, id);
      if (swtSleepSoundRecordings == null) {
        break missingId;
      }

      id = R.id.swtWeather;
      Switch swtWeather = ViewBindings.findChildViewById(rootView, id);
      if (swtWeather == null) {
        break missingId;
      }

      id = R.id.tvBannerDesc;
      TextView tvBannerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerDesc == null) {
        break missingId;
      }

      id = R.id.tvBannerTitle;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      id = R.id.tvKeepRecordingsFor;
      TextView tvKeepRecordingsFor = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepRecordingsFor == null) {
        break missingId;
      }

      id = R.id.tvKeepRecordingsForValue;
      TextView tvKeepRecordingsForValue = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepRecordingsForValue == null) {
        break missingId;
      }

      id = R.id.tvSelectedSound;
      TextView tvSelectedSound = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedSound == null) {
        break missingId;
      }

      id = R.id.tvSleepAnalysis;
      TextView tvSleepAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepAnalysis == null) {
        break missingId;
      }

      id = R.id.tvSleepGoal;
      TextView tvSleepGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepGoal == null) {
        break missingId;
      }

      id = R.id.tvSoundLabel;
      TextView tvSoundLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalFileSize;
      TextView tvTotalFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFileSize == null) {
        break missingId;
      }

      id = R.id.tvWakeUpRange;
      TextView tvWakeUpRange = ViewBindings.findChildViewById(rootView, id);
      if (tvWakeUpRange == null) {
        break missingId;
      }

      id = R.id.valuesOnboardingContainer;
      LinearLayout valuesOnboardingContainer = ViewBindings.findChildViewById(rootView, id);
      if (valuesOnboardingContainer == null) {
        break missingId;
      }

      id = R.id.valuesTwoButtonsOnboardingContainer;
      LinearLayout valuesTwoButtonsOnboardingContainer = ViewBindings.findChildViewById(rootView, id);
      if (valuesTwoButtonsOnboardingContainer == null) {
        break missingId;
      }

      id = R.id.wakeUpRangeContainer;
      LinearLayout wakeUpRangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (wakeUpRangeContainer == null) {
        break missingId;
      }

      id = R.id.weatherContainer;
      LinearLayout weatherContainer = ViewBindings.findChildViewById(rootView, id);
      if (weatherContainer == null) {
        break missingId;
      }

      id = R.id.weatherDivider;
      View weatherDivider = ViewBindings.findChildViewById(rootView, id);
      if (weatherDivider == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments follow the constructor's parameter
      // order exactly, and the root is cast again, so rootView and svContainer end up as the same
      // ScrollView.
      return new FragmentSettingsBinding((ScrollView) rootView, autolockContainer, bannerContainer,
          btnSubscribe, createSleepContainer, cvDebug, helpContainer, imvBanner, imvRightArrow,
          keepRecordingsContainer, nightMusicActivateContainer, oldOnboardingContainer,
          rateUpContainer, remindersContainer, showTutorialContainer, sleepAnalysisContainer,
          sleepGoalContainer, sleepNotesContainer, sleepNotesDivider, sleepRecordingsContainer,
          soundContainer, soundDivider, svContainer, swtNightMusicActivate, swtShowTutorial,
          swtSleepSoundRecordings, swtWeather, tvBannerDesc, tvBannerTitle, tvKeepRecordingsFor,
          tvKeepRecordingsForValue, tvSelectedSound, tvSleepAnalysis, tvSleepGoal, tvSoundLabel,
          tvTotalFileSize, tvWakeUpRange, valuesOnboardingContainer,
          valuesTwoButtonsOnboardingContainer, wakeUpRangeContainer, weatherContainer,
          weatherDivider);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // If the id is unknown to the root's resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never hold a binding with an empty field. The
    // message ends with the resource name from the previous step.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
