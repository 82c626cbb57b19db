/*
 * Binds a settings layout whose root is a ScrollView: bind finds five child views by id, then the
 * private constructor stores them in public final fields for the caller. The first view not found
 * ends the lookups and makes bind throw a NullPointerException naming its id, so a returned
 * binding has every field filled.
 */
package com.brireno.club.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brireno.club.ui.widget.SettingEntryActionView;
import com.brireno.screen.R;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SettingEntryActionView settingAgreement;

  @NonNull
  public final SettingEntryActionView settingHelp;

  @NonNull
  public final TextView settingLogout;

  @NonNull
  public final SettingEntryActionView settingPrivacy;

  @NonNull
  public final SettingEntryActionView settingRemoval;

  /**
   * Called only from bind after all null checks pass; agreementEntry goes to settingAgreement,
   * logoutText to settingLogout, and each other entry to its matching field.
   */
  private FragmentSettingBinding(@NonNull ScrollView rootView,
      @NonNull SettingEntryActionView agreementEntry, @NonNull SettingEntryActionView helpEntry,
      @NonNull TextView logoutText, @NonNull SettingEntryActionView privacyEntry,
      @NonNull SettingEntryActionView removalEntry) {
    this.rootView = rootView;
    this.settingAgreement = agreementEntry;
    this.settingHelp = helpEntry;
    this.settingLogout = logoutText;
    this.settingPrivacy = privacyEntry;
    this.settingRemoval = removalEntry;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id on the view that was absent;
    // with setting_help missing, id is R.id.setting_help and the later lookups never run.
    missingId: {
      id = R.id.setting_agreement;
      SettingEntryActionView agreementEntry = rootView.findViewById(R.id.setting_agreement);
      if (agreementEntry == null) {
        break missingId;
      }

      id = R.id.setting_help;
      SettingEntryActionView helpEntry = rootView.findViewById(R.id.setting_help);
      if (helpEntry == null) {
        break missingId;
      }

      id = R.id.setting_logout;
      TextView logoutText = rootView.findViewById(R.id.setting_logout);
      if (logoutText == null) {
        break missingId;
      }

      id = R.id.setting_privacy;
      SettingEntryActionView privacyEntry = rootView.findViewById(R.id.setting_privacy);
      if (privacyEntry == null) {
        break missingId;
      }

      id = R.id.setting_removal;
      SettingEntryActionView removalEntry = rootView.findViewById(R.id.setting_removal);
      if (removalEntry == null) {
        break missingId;
      }

      // The root must itself be a ScrollView, or this cast throws ClassCastException even though
      // all lookups succeeded.
      return new FragmentSettingBinding((ScrollView) rootView, agreementEntry, helpEntry,
          logoutText, privacyEntry, removalEntry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
