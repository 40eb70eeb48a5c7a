/*
 * Binds the views of the screen_communication layout into typed final fields. inflate builds the
 * view tree and passes its root to bind. bind resolves nine children by id in a fixed order and
 * constructs the binding only if it finds all of them; otherwise it throws a NullPointerException
 * naming the first missing id. The root must be a ConstraintLayout, because bind casts it.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.smd.titancontrol.R;

public final class ScreenCommunicationBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned unchanged by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnSettings;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final RecyclerView rvPhones;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private: bind is its only caller and passes only views it has already checked for null.
     */
    private ScreenCommunicationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
            @NonNull ImageView btnSettings, @NonNull CardView cardView, @NonNull ImageView imageView,
            @NonNull ImageView imgLogo, @NonNull RecyclerView rvPhones, @NonNull TextView tvEmpty,
            @NonNull TextView tvHeader, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSettings = btnSettings;
        this.cardView = cardView;
        this.imageView = imageView;
        this.imgLogo = imgLogo;
        this.rvPhones = rvPhones;
        this.tvEmpty = tvEmpty;
        this.tvHeader = tvHeader;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenCommunicationBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the root is returned detached and without parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenCommunicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the inflated root rather than
        // parent; parent only supplies layout params.
        View root = inflater.inflate(R.layout.screen_communication, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenCommunicationBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block on the first missing view; its id is reported below.
        int id;
        missingId: {
            // Lookups run in field order, and the first that returns null decides the reported id;
            // if both btn_settings and tvTitle are absent, only btn_settings is named.
            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_settings;
            ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnSettings == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.imgLogo;
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.rv_phones;
            // The lookup is unchecked beyond null: the view found under rv_phones is assigned as a
            // RecyclerView, so a view of another class with that id fails with ClassCastException.
            RecyclerView rvPhones = ViewBindings.findChildViewById(rootView, id);
            if (rvPhones == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tv_header;
            TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, not the
            // NullPointerException below.
            return new ScreenCommunicationBinding((ConstraintLayout) rootView, btnBack, btnSettings, cardView,
                    imageView, imgLogo, rvPhones, tvEmpty, tvHeader, tvTitle);
        }
        // Resolves the failing id to its full package:id/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
