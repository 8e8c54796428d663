/*
 * Gives typed, non-null access to the views of the R.layout.activity_plan_detail layout. This
 * includes two views whose classes come from the app's widget package. Both inflate methods build
 * the view tree and then delegate to bind. bind can also be called on a root inflated elsewhere.
 * bind checks 26 child ids in a fixed order, one by one, and either builds the object or throws as
 * soon as one id is absent. The result holds a final reference to each view, so code using it
 * reads fields instead of searching the tree again. Because of the all-or-nothing check, every
 * field is non-null in any instance that exists.
 */
package com.cylelor.adapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelor.adapp.R;
import com.cylelor.adapp.widget.RingProgressView;
import com.cylelor.adapp.widget.TrendChartView;

/**
 * The constructor is private and all fields are final. An instance therefore always comes from
 * bind, and it always refers to the same views for its whole life.
 */
public final class ActivityPlanDetailBinding implements ViewBinding {

    /**
     * Exposed only through getRoot, and typed LinearLayout to match the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnAddLog;

    @NonNull
    public final TextView btnCheckIn;

    @NonNull
    public final LinearLayout cardLogs;

    @NonNull
    public final LinearLayout cardNote;

    @NonNull
    public final LinearLayout cardTrend;

    /**
     * chartTrend and ringProgress are the two fields whose types come from the app's widget
     * package. The layout must declare these exact classes, or subclasses of them, at these ids,
     * or binding fails.
     */
    @NonNull
    public final TrendChartView chartTrend;

    /**
     * This is the framework android.widget.GridLayout. A view of an unrelated GridLayout class at
     * this id would fail the type check in bind.
     */
    @NonNull
    public final GridLayout gridCalendar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final LinearLayout llLogs;

    @NonNull
    public final LinearLayout llWeekHeader;

    @NonNull
    public final RingProgressView ringProgress;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final TextView tvLogCount;

    @NonNull
    public final TextView tvLogsEmpty;

    @NonNull
    public final TextView tvMonthRate;

    @NonNull
    public final TextView tvNote;

    @NonNull
    public final TextView tvPercent;

    @NonNull
    public final TextView tvPlanGoal;

    @NonNull
    public final TextView tvPlanMeta;

    @NonNull
    public final TextView tvPlanTitle;

    @NonNull
    public final TextView tvStreak;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTotalDays;

    @NonNull
    public final TextView tvTrendEmpty;

    /**
     * Takes the root plus 26 views, all by position. Many arguments share a type, so a reordering
     * in bind could compile yet bind the wrong views.
     */
    private ActivityPlanDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAddLog,
            @NonNull TextView btnCheckIn, @NonNull LinearLayout cardLogs,
            @NonNull LinearLayout cardNote, @NonNull LinearLayout cardTrend,
            @NonNull TrendChartView chartTrend, @NonNull GridLayout gridCalendar,
            @NonNull ImageView ivBack, @NonNull ImageView ivEdit, @NonNull ImageView ivMore,
            @NonNull LinearLayout llLogs, @NonNull LinearLayout llWeekHeader,
            @NonNull RingProgressView ringProgress, @NonNull TextView tvCategory,
            @NonNull TextView tvLogCount, @NonNull TextView tvLogsEmpty,
            @NonNull TextView tvMonthRate, @NonNull TextView tvNote, @NonNull TextView tvPercent,
            @NonNull TextView tvPlanGoal, @NonNull TextView tvPlanMeta,
            @NonNull TextView tvPlanTitle, @NonNull TextView tvStreak, @NonNull TextView tvTitle,
            @NonNull TextView tvTotalDays, @NonNull TextView tvTrendEmpty) {
        this.rootView = rootView;
        this.btnAddLog = btnAddLog;
        this.btnCheckIn = btnCheckIn;
        this.cardLogs = cardLogs;
        this.cardNote = cardNote;
        this.cardTrend = cardTrend;
        this.chartTrend = chartTrend;
        this.gridCalendar = gridCalendar;
        this.ivBack = ivBack;
        this.ivEdit = ivEdit;
        this.ivMore = ivMore;
        this.llLogs = llLogs;
        this.llWeekHeader = llWeekHeader;
        this.ringProgress = ringProgress;
        this.tvCategory = tvCategory;
        this.tvLogCount = tvLogCount;
        this.tvLogsEmpty = tvLogsEmpty;
        this.tvMonthRate = tvMonthRate;
        this.tvNote = tvNote;
        this.tvPercent = tvPercent;
        this.tvPlanGoal = tvPlanGoal;
        this.tvPlanMeta = tvPlanMeta;
        this.tvPlanTitle = tvPlanTitle;
        this.tvStreak = tvStreak;
        this.tvTitle = tvTitle;
        this.tvTotalDays = tvTotalDays;
        this.tvTrendEmpty = tvTrendEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and does not attach, so the inflater cannot build the root's layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, and attaching is done by addView below only when
        // requested. parent is still passed so the root gets layout params of the parent's type.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_plan_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs only after any attach, so the returned object's root is the view already
        // placed in parent.
        return bind(root);
    }

    @NonNull
    public static ActivityPlanDetailBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The 26 lookups run in a fixed order, from btnAddLog to tvTrendEmpty. For example, if
        // only tvStreak is absent, the 22 lookups before it succeed and id holds R.id.tvStreak at
        // the break. tvTitle, tvTotalDays and tvTrendEmpty are then never searched, and only one
        // missing id is ever reported.
        missingId: {
            id = R.id.btnAddLog;
            // findChildViewById returns a generic type, so this assignment checks the class of the
            // found view. A view at this id that is not a TextView throws ClassCastException here
            // instead of reaching the missing-view path.
            TextView btnAddLog = ViewBindings.findChildViewById(rootView, id);
            if (btnAddLog == null) {
                break missingId;
            }

            id = R.id.btnCheckIn;
            TextView btnCheckIn = ViewBindings.findChildViewById(rootView, id);
            if (btnCheckIn == null) {
                break missingId;
            }

            id = R.id.cardLogs;
            LinearLayout cardLogs = ViewBindings.findChildViewById(rootView, id);
            if (cardLogs == null) {
                break missingId;
            }

            id = R.id.cardNote;
            LinearLayout cardNote = ViewBindings.findChildViewById(rootView, id);
            if (cardNote == null) {
                break missingId;
            }

            id = R.id.cardTrend;
            LinearLayout cardTrend = ViewBindings.findChildViewById(rootView, id);
            if (cardTrend == null) {
                break missingId;
            }

            id = R.id.chartTrend;
            // A view found at this id must be a TrendChartView, for the same reason as the
            // TextView check above.
            TrendChartView chartTrend = ViewBindings.findChildViewById(rootView, id);
            if (chartTrend == null) {
                break missingId;
            }

            id = R.id.gridCalendar;
            GridLayout gridCalendar = ViewBindings.findChildViewById(rootView, id);
            if (gridCalendar == null) {
                break missingId;
            }

            // R.id.ivBack is the same app-wide constant that the other bindings look up. The
            // search is scoped to rootView, so the same id in another layout does not interfere.
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivEdit;
            ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.ivMore;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.llLogs;
            LinearLayout llLogs = ViewBindings.findChildViewById(rootView, id);
            if (llLogs == null) {
                break missingId;
            }

            id = R.id.llWeekHeader;
            LinearLayout llWeekHeader = ViewBindings.findChildViewById(rootView, id);
            if (llWeekHeader == null) {
                break missingId;
            }

            id = R.id.ringProgress;
            // As with chartTrend, a view at this id must be a RingProgressView or a subclass of
            // it.
            RingProgressView ringProgress = ViewBindings.findChildViewById(rootView, id);
            if (ringProgress == null) {
                break missingId;
            }

            id = R.id.tvCategory;
            TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory == null) {
                break missingId;
            }

            id = R.id.tvLogCount;
            TextView tvLogCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLogCount == null) {
                break missingId;
            }

            id = R.id.tvLogsEmpty;
            TextView tvLogsEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvLogsEmpty == null) {
                break missingId;
            }

            id = R.id.tvMonthRate;
            TextView tvMonthRate = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthRate == null) {
                break missingId;
            }

            id = R.id.tvNote;
            TextView tvNote = ViewBindings.findChildViewById(rootView, id);
            if (tvNote == null) {
                break missingId;
            }

            id = R.id.tvPercent;
            TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvPercent == null) {
                break missingId;
            }

            id = R.id.tvPlanGoal;
            TextView tvPlanGoal = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanGoal == null) {
                break missingId;
            }

            id = R.id.tvPlanMeta;
            TextView tvPlanMeta = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanMeta == null) {
                break missingId;
            }

            id = R.id.tvPlanTitle;
            TextView tvPlanTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanTitle == null) {
                break missingId;
            }

            id = R.id.tvStreak;
            TextView tvStreak = ViewBindings.findChildViewById(rootView, id);
            if (tvStreak == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTotalDays;
            TextView tvTotalDays = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalDays == null) {
                break missingId;
            }

            id = R.id.tvTrendEmpty;
            TextView tvTrendEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvTrendEmpty == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order exactly. The cast throws
            // ClassCastException when the root is not a LinearLayout.
            return new ActivityPlanDetailBinding((LinearLayout) rootView, btnAddLog, btnCheckIn,
                    cardLogs, cardNote, cardTrend, chartTrend, gridCalendar, ivBack, ivEdit,
                    ivMore, llLogs, llWeekHeader, ringProgress, tvCategory, tvLogCount, tvLogsEmpty,
                    tvMonthRate, tvNote, tvPercent, tvPlanGoal, tvPlanMeta, tvPlanTitle, tvStreak,
                    tvTitle, tvTotalDays, tvTrendEmpty);
        }
        // getResourceName maps the id left by the break to its package:type/entry name, so the
        // exception message points to the first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
