/*
 * Gives typed fields for each view the fragment_mine layout needs, so callers never look them up
 * by id themselves. A caller either uses inflate, which builds the tree and hands it to bind, or
 * passes an already inflated tree straight to bind. bind looks up fifteen ids under the root in a
 * fixed order and wraps the nine entry rows in their own ItemMineEntryBinding. Only when every
 * lookup succeeds does it call the private constructor, so a returned binding has no null field.
 * The first id that is not found ends the lookups and is named in a NullPointerException.
 */
package com.cylelor.adapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelor.adapp.R;

/**
 * Final with a private constructor, so bind is the only way to get an instance and every field is
 * set once.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever root it is given to ScrollView, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCancelAccount;

  @NonNull
  public final Button btnLogout;

  /**
   * Each entry field holds a nested binding for an included row rather than the raw view. bind
   * builds it from the view it finds under that row's id.
   */
  @NonNull
  public final ItemMineEntryBinding entryAbout;

  @NonNull
  public final ItemMineEntryBinding entryAchieve;

  @NonNull
  public final ItemMineEntryBinding entryArticles;

  @NonNull
  public final ItemMineEntryBinding entryContact;

  @NonNull
  public final ItemMineEntryBinding entryFeedback;

  @NonNull
  public final ItemMineEntryBinding entryPrivacy;

  @NonNull
  public final ItemMineEntryBinding entryQuiz;

  @NonNull
  public final ItemMineEntryBinding entryReport;

  @NonNull
  public final ItemMineEntryBinding entryScore;

  @NonNull
  public final LinearLayout headerCard;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final TextView tvUid;

  /**
   * Does no checks of its own and only stores references. It relies on bind having already
   * rejected every null before calling it.
   */
  private FragmentMineBinding(@NonNull ScrollView rootView, @NonNull Button btnCancelAccount,
      @NonNull Button btnLogout, @NonNull ItemMineEntryBinding entryAbout,
      @NonNull ItemMineEntryBinding entryAchieve, @NonNull ItemMineEntryBinding entryArticles,
      @NonNull ItemMineEntryBinding entryContact, @NonNull ItemMineEntryBinding entryFeedback,
      @NonNull ItemMineEntryBinding entryPrivacy, @NonNull ItemMineEntryBinding entryQuiz,
      @NonNull ItemMineEntryBinding entryReport, @NonNull ItemMineEntryBinding entryScore,
      @NonNull LinearLayout headerCard, @NonNull ImageView ivAvatar, @NonNull TextView tvLoginTip,
      @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.btnCancelAccount = btnCancelAccount;
    this.btnLogout = btnLogout;
    this.entryAbout = entryAbout;
    this.entryAchieve = entryAchieve;
    this.entryArticles = entryArticles;
    this.entryContact = entryContact;
    this.entryFeedback = entryFeedback;
    this.entryPrivacy = entryPrivacy;
    this.entryQuiz = entryQuiz;
    this.entryReport = entryReport;
    this.entryScore = entryScore;
    this.headerCard = headerCard;
    this.ivAvatar = ivAvatar;
    this.tvLoginTip = tvLoginTip;
    this.tvUid = tvUid;
  }

  /**
   * Narrows the View return type of ViewBinding to ScrollView and returns the same stored object
   * on every call.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a parent until
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false stops it from
    // attaching. With attachToRoot true the inflater would return the parent instead, and bind
    // needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.btnCancelAccount;
      Button btnCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAccount == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.entryAbout;
      View entryAbout = ViewBindings.findChildViewById(rootView, id);
      if (entryAbout == null) {
        break missingId;
      }
      // Built only after the null check above, so the nested bind always gets a non-null view, and
      // it runs before the next id is looked up.
      ItemMineEntryBinding binding_entryAbout = ItemMineEntryBinding.bind(entryAbout);

      id = R.id.entryAchieve;
      View entryAchieve = ViewBindings.findChildViewById(rootView, id);
      if (entryAchieve == null) {
        break missingId;
      }
      ItemMineEntryBinding binding_entryAchieve = ItemMineEntryBinding.bind(entryAchieve);

      id = R.id.entryArticles;
      View entryArticles = ViewBindings.findChildViewById(rootView, id);
      if (entryArticles == null) {
        break missingId;
      }
      ItemMineEntryBinding binding_entryArticles = ItemMineEntryBinding.bind(entryArticles);

      id = R.id.entryContact;
      View entryContact = ViewBindings.findChildViewById(rootView, id);
      if (entryContact == null) {
        break missingId;
      }
      ItemMineEntryBinding binding_entryContact = ItemMineEntryBinding.bind(entryContact);

      id = R.id.entryFeedback;
      View entryFeedback = ViewBindings.findChildViewById(rootView, id);
      if (entryFeedback == null) {
        break missingId;
      }
      ItemMineEntryBinding binding_entryFeedback = ItemMineEntryBinding.bind(entryFeedback);

      id = R.id.entryPrivacy;
      View entryPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (entryPrivacy == null) {
        break missingId;
      }
      ItemMineEntryBinding binding_entryPrivacy = ItemMineEntryBinding.bind(entryPrivacy);

      id = R.id.entryQuiz;
      View entryQuiz = ViewBindings.findChildViewById(rootView, id);
      if (entryQuiz == null) {
        break missingId;
      }
      ItemMineEntryBinding binding_entryQuiz = ItemMineEntryBinding.bind(entryQuiz);

      id = R.id.entryReport;
      View entryReport = ViewBindings.findChildViewById(rootView, id);
      if (entryReport == null) {
        break missingId;
      }
      ItemMineEntryBinding binding_entryReport = ItemMineEntryBinding.bind(entryReport);

      id = R.id.entryScore;
      View entryScore = ViewBindings.findChildViewById(rootView, id);
      if (entryScore == null) {
        break missingId;
      }
      ItemMineEntryBinding binding_entryScore = ItemMineEntryBinding.bind(entryScore);

      id = R.id.headerCard;
      LinearLayout headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvLoginTip;
      TextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.tvUid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view. The cast throws ClassCastException if
      // the root passed to bind is not a ScrollView.
      return new FragmentMineBinding((ScrollView) rootView, btnCancelAccount, btnLogout,
          binding_entryAbout, binding_entryAchieve, binding_entryArticles, binding_entryContact,
          binding_entryFeedback, binding_entryPrivacy, binding_entryQuiz, binding_entryReport,
          binding_entryScore, headerCard, ivAvatar, tvLoginTip, tvUid);
    }
    // Reached only through break, while id still holds the id that failed. For example, a missing
    // logout button gives "com.cylelor.adapp:id/btnLogout".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown here even though no reference was dereferenced, and the
    // message carries the full name that getResourceName returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
