/*
 * Binds the views of the screen_dones layout, eighteen children plus the root, into typed final
 * fields. Either inflate overload builds the tree and passes its root to bind, which looks up each
 * child by id in a fixed order. The binding is constructed only when every lookup succeeds, so no
 * field is ever null. A missing child aborts binding with a NullPointerException naming the first
 * absent id, and a root that is not a ConstraintLayout fails at the cast.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import uz.smd.titancontrol.R;

public final class ScreenDonesBinding implements ViewBinding {
    /**
     * Root of the tree, returned unchanged by getRoot; unlike ctLtOperativeInforming, it is not
     * found by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    /**
     * btnLoadLogs, btnPay and btnSelectFile are typed as TextView, so any TextView subclass with
     * these ids, such as Button, satisfies the lookup.
     */
    @NonNull
    public final TextView btnLoadLogs;

    @NonNull
    public final TextView btnPay;

    @NonNull
    public final TextView btnSelectFile;

    /**
     * A ConstraintLayout found by id below the root. It is a separate object from rootView even
     * though both have the same type.
     */
    @NonNull
    public final ConstraintLayout ctLtOperativeInforming;

    @NonNull
    public final EditText etComment;

    @NonNull
    public final LinearLayout holderAttachedFiles;

    @NonNull
    public final LinearLayout holderBottom;

    @NonNull
    public final LinearLayout holderPickFile;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView ivBackgroundBottom;

    @NonNull
    public final LinearLayout linLtOperativeReport;

    /**
     * Bound independently of rgDones. Whether the two radio buttons sit inside that group is set
     * by the layout, not by this class.
     */
    @NonNull
    public final RadioButton rbOperativeDones;

    @NonNull
    public final RadioButton rbOperativeInfo;

    @NonNull
    public final RadioGroup rgDones;

    @NonNull
    public final TabLayout tlOperativeReport;

    @NonNull
    public final TextView tvTitle;

    /**
     * Held next to tlOperativeReport with no link between them in this class.
     */
    @NonNull
    public final ViewPager2 vpOperativeReport;

    /**
     * Private: only bind calls it, after checking each view for null.
     */
    private ScreenDonesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
            @NonNull TextView btnLoadLogs, @NonNull TextView btnPay, @NonNull TextView btnSelectFile,
            @NonNull ConstraintLayout ctLtOperativeInforming, @NonNull EditText etComment,
            @NonNull LinearLayout holderAttachedFiles, @NonNull LinearLayout holderBottom,
            @NonNull LinearLayout holderPickFile, @NonNull ImageView imageView, @NonNull ImageView ivBackgroundBottom,
            @NonNull LinearLayout linLtOperativeReport, @NonNull RadioButton rbOperativeDones,
            @NonNull RadioButton rbOperativeInfo, @NonNull RadioGroup rgDones, @NonNull TabLayout tlOperativeReport,
            @NonNull TextView tvTitle, @NonNull ViewPager2 vpOperativeReport) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnLoadLogs = btnLoadLogs;
        this.btnPay = btnPay;
        this.btnSelectFile = btnSelectFile;
        this.ctLtOperativeInforming = ctLtOperativeInforming;
        this.etComment = etComment;
        this.holderAttachedFiles = holderAttachedFiles;
        this.holderBottom = holderBottom;
        this.holderPickFile = holderPickFile;
        this.imageView = imageView;
        this.ivBackgroundBottom = ivBackgroundBottom;
        this.linLtOperativeReport = linLtOperativeReport;
        this.rbOperativeDones = rbOperativeDones;
        this.rbOperativeInfo = rbOperativeInfo;
        this.rgDones = rgDones;
        this.tlOperativeReport = tlOperativeReport;
        this.tvTitle = tvTitle;
        this.vpOperativeReport = vpOperativeReport;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenDonesBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching; the caller must add the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenDonesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is fixed at false so that the returned view is the inflated root, not
        // parent; parent still supplies layout params for it.
        View root = inflater.inflate(R.layout.screen_dones, parent, false);
        if (attachToParent) {
            // parent must be non-null here; a true attachToParent with a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenDonesBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block on the first missing view; its id is reported below.
        int id;
        missingId: {
            // id is written before each lookup so that, after a break, it still holds the failing
            // id; with both btnPay and tvTitle absent, only btnPay is named because it is checked
            // first.
            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnLoadLogs;
            TextView btnLoadLogs = ViewBindings.findChildViewById(rootView, id);
            if (btnLoadLogs == null) {
                break missingId;
            }

            id = R.id.btnPay;
            TextView btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            id = R.id.btnSelectFile;
            TextView btnSelectFile = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectFile == null) {
                break missingId;
            }

            id = R.id.ct_lt_operative_informing;
            // Assigned as ConstraintLayout only after the lookup; a view of another class under
            // this id throws ClassCastException instead of reporting a missing view.
            ConstraintLayout ctLtOperativeInforming = ViewBindings.findChildViewById(rootView, id);
            if (ctLtOperativeInforming == null) {
                break missingId;
            }

            id = R.id.etComment;
            EditText etComment = ViewBindings.findChildViewById(rootView, id);
            if (etComment == null) {
                break missingId;
            }

            id = R.id.holderAttachedFiles;
            LinearLayout holderAttachedFiles = ViewBindings.findChildViewById(rootView, id);
            if (holderAttachedFiles == null) {
                break missingId;
            }

            id = R.id.holderBottom;
            LinearLayout holderBottom = ViewBindings.findChildViewById(rootView, id);
            if (holderBottom == null) {
                break missingId;
            }

            id = R.id.holderPickFile;
            LinearLayout holderPickFile = ViewBindings.findChildViewById(rootView, id);
            if (holderPickFile == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.iv_background_bottom;
            ImageView ivBackgroundBottom = ViewBindings.findChildViewById(rootView, id);
            if (ivBackgroundBottom == null) {
                break missingId;
            }

            id = R.id.lin_lt_operative_report;
            LinearLayout linLtOperativeReport = ViewBindings.findChildViewById(rootView, id);
            if (linLtOperativeReport == null) {
                break missingId;
            }

            id = R.id.rbOperativeDones;
            RadioButton rbOperativeDones = ViewBindings.findChildViewById(rootView, id);
            if (rbOperativeDones == null) {
                break missingId;
            }

            id = R.id.rbOperativeInfo;
            RadioButton rbOperativeInfo = ViewBindings.findChildViewById(rootView, id);
            if (rbOperativeInfo == null) {
                break missingId;
            }

            id = R.id.rgDones;
            RadioGroup rgDones = ViewBindings.findChildViewById(rootView, id);
            if (rgDones == null) {
                break missingId;
            }

            id = R.id.tl_operative_report;
            TabLayout tlOperativeReport = ViewBindings.findChildViewById(rootView, id);
            if (tlOperativeReport == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vp_operative_report;
            // This is the last lookup, so a missing vp_operative_report is reported only when all
            // seventeen earlier views exist.
            ViewPager2 vpOperativeReport = ViewBindings.findChildViewById(rootView, id);
            if (vpOperativeReport == null) {
                break missingId;
            }

            // Only reached when all eighteen lookups have returned views; the root cast throws
            // ClassCastException for a root of any other type.
            return new ScreenDonesBinding((ConstraintLayout) rootView, btnBack, btnLoadLogs, btnPay, btnSelectFile,
                    ctLtOperativeInforming, etComment, holderAttachedFiles, holderBottom, holderPickFile, imageView,
                    ivBackgroundBottom, linLtOperativeReport, rbOperativeDones, rbOperativeInfo, rgDones,
                    tlOperativeReport, tvTitle, vpOperativeReport);
        }
        // Converts the numeric id to its full package:id/entry name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        // A caller therefore gets either a fully bound object or an exception, never a partly
        // bound one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
