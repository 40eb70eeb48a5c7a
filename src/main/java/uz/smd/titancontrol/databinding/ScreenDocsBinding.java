/*
 * Binds the views of the screen_docs layout into typed final fields. inflate builds the tree and
 * hands the root to bind. bind finds five children by id and builds the binding only when all of
 * them exist; otherwise it throws a NullPointerException that names the first missing id.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.smd.titancontrol.R;

public final class ScreenDocsBinding implements ViewBinding {
    /**
     * Same object the caller gets from getRoot. It is cast from the bound view, so the root must
     * be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView listDoc;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private: only bind creates instances, and only after every lookup has succeeded.
     */
    private ScreenDocsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
            @NonNull ImageView imageView, @NonNull RecyclerView listDoc, @NonNull TextView tvEmpty,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.imageView = imageView;
        this.listDoc = listDoc;
        this.tvEmpty = tvEmpty;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenDocsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned detached and the caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenDocsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the new root itself, which bind needs;
        // attaching, if asked for, happens next.
        View root = inflater.inflate(R.layout.screen_docs, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenDocsBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block on the first missing view; its id is reported below.
        int id;
        missingId: {
            // The first null lookup in this order decides the reported id; with listDoc and
            // tvTitle both absent, the message names listDoc.
            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.listDoc;
            RecyclerView listDoc = ViewBindings.findChildViewById(rootView, id);
            if (listDoc == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed, so every field is non-null.
            return new ScreenDocsBinding((ConstraintLayout) rootView, btnBack, imageView, listDoc, tvEmpty, tvTitle);
        }
        // Turns the numeric id into its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
