// Stand-in for PDFPagerAdapter (es.voghdev.pdfviewpager), which isn't served here: one page per item, drawn by
// android.graphics.pdf.PdfRenderer; where that can't open the file, each page is a plain TextView.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFPagerAdapter extends PagerAdapter {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final Context context;
    private final File file;
    private final int count;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;

    /** fileName: an absolute path, or a name in the cache dir (where RemotePDFViewPager saves). */
    public PDFPagerAdapter(Context context, String fileName) {
        this.context = context;
        String name = fileName == null ? "" : fileName;
        file = new File(name).isAbsolute() ? new File(name) : new File(context.getCacheDir(), name);
        int pages = 0;
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            pages = renderer.getPageCount();
        } catch (Exception | LinkageError e) {
            pages = 0;
        }
        if (pages <= 0) {
            close();
            // When PdfRenderer can't open the file or finds no pages, this stub still reports a
            // page count: it counts the file's page objects (1 if none match, 0 for a missing or
            // empty file) and shows a text placeholder for each. The library's adapter reports no
            // pages when it has no renderer.
            pages = countPages(file);
        }
        count = pages;
    }

    /** Pages counted from the file's page objects, for when no renderer is at hand; 1 if none are readable. */
    private static int countPages(File file) {
        if (!file.isFile() || file.length() == 0) return 0;
        int pages = 0;
        try {
            Matcher m = PAGE.matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1));
            while (m.find()) pages++;
        } catch (IOException | OutOfMemoryError e) {
            pages = 0;
        }
        return Math.max(pages, 1);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Bitmap page = render(position);
        View view;
        if (page != null) {
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setImageBitmap(page);
            view = image;
        } else {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setText(file.getName() + "\n" + (position + 1) + " / " + count);
            view = text;
        }
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    private Bitmap render(int position) {
        if (renderer == null) return null;
        try (PdfRenderer.Page page = renderer.openPage(position)) {
            int width = context.getResources().getDisplayMetrics().widthPixels;
            float scale = (float) width / Math.max(1, page.getWidth());
            Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, Math.round(page.getHeight() * scale)),
                    Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        if (object instanceof ImageView) {
            Drawable drawable = ((ImageView) object).getDrawable();
            ((ImageView) object).setImageDrawable(null);
            if (drawable instanceof BitmapDrawable) ((BitmapDrawable) drawable).getBitmap().recycle();
        }
    }

    /** Releases the renderer and the file; pages made afterwards are plain. */
    public void close() {
        try {
            if (renderer != null) renderer.close();
        } catch (Exception | LinkageError ignored) {
            // the file is released below either way
        }
        renderer = null;
        try {
            if (descriptor != null) descriptor.close();
        } catch (IOException ignored) {
            // nothing left to release
        }
        descriptor = null;
    }
}
