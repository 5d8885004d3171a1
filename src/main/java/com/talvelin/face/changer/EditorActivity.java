/*
 * Runs the photo editor screen, which lays stickers and draggable text over the image held in
 * Utility_ex.bits and then copies the composed frame for SaveActivity. Face-part stickers come
 * back from picker activities as asset names in Utils fields. They go through addStickerView,
 * which keeps mViews and BitArray index-aligned so the color list can recolor the selected sticker
 * from its untinted source. Text-art stickers use a separate list, mViews11, and text views live
 * in flTextManager, which is created only once the first pre-draw pass has measured flEditor.
 * Static fields on Utils, Utility_ex and StartActivity carry state to and from other screens. Two
 * native ads are requested in onCreate: one for this screen and one kept for the exit dialog.
 */
package com.talvelin.face.changer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.stickertext.DragTextView;
import com.stickertext.IEditImageInfo;
import com.stickertext.TextManagerListener;
import com.stickerview.StickerViews;
import com.tech.crop.view.Utility_ex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import photoart.media.MediaGalleryController;

import tech.flower.sticker.view.StickerImageView;
import tech.flower.sticker.view.StickerTextView;

public class EditorActivity extends Activity  implements
        TextManagerListener{
    /**
     * Banner looked up and loaded inside the exit dialog each time showdialog runs.
     */
    AdView adview11;
    /**
     * Static handle to the most recently created editor, set during onCreate.
     */
    public static EditorActivity act;
    /**
     * Last transparency slider value, 0 to 100; it becomes the starting slider position for the
     * next sticker added through addStickerView.
     */
    int alpha;
    FrameLayout flEditor;
    /**
     * Most recent tinted bitmap produced by the color list handler.
     */
    public Bitmap clrbit;
    /**
     * Text-art stickers added by addStickerView11, in the order onTop leaves them.
     */
    private ArrayList<View> mViews11 = new ArrayList<View>();
    /**
     * Face-part stickers from addStickerView; entry i here belongs with entry i of BitArray, and
     * every add, delete and reorder keeps that pairing.
     */
    private ArrayList<View> mViews = new ArrayList<View>();

    /**
     * Cleared when the dialog's native ad fails to load; showdialog then leaves the dialog's ad
     * container empty.
     */
    public boolean adloaded = true;
    /**
     * Cleared when the on-screen native ad fails to load; checked when a later ad arrives.
     */
    public boolean adloaded11 = true;
    /**
     * Set when the gallery browser is opened from the pick-image button.
     */
    public boolean gallery_pressed = false;
    boolean isPhotosave = false;
    View mainview;
    PowerManager.WakeLock mWakeLock;
    /**
     * Screen width and height in pixels, with 44 px taken off the height, used as the fit targets
     * in decodeUri.
     */
    int w, h;
    int counter;
    /**
     * Measured size of flEditor, captured once by the pre-draw listener and used to size
     * flTextManager.
     */
    int drawScreenHeight;
    int drawScreenWidth;
    int screenHeight;
    int screenWidth;
    public Bitmap bit1;
    HorizontalListView color_list;
    ImageView color_ok;
    LinearLayout Include_sliderview;
    View slider_my_view, colorv, hairv;
    /**
     * Request codes for the face-part picker and the text-art picker, matched in onActivityResult.
     */
    final int TATTOO_CODE = 5656, TATTOO_CODE_TEXT = 6565;
    public static final int RESULT_FROM_CAMERA = 99;
    public static final int RESULT_FROM_GALLERY = 98;
    /**
     * Shared across instances; decodeUri sets it true for square or taller-than-wide images.
     */
    static boolean portrait;


    /**
     * Name of the temporary photo file placed in external storage or the app's files directory.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    StickerViews stickerView;
    StickerViews mstickerView;
    ImageButton BtnTattoo;
    String applicationname;
    UnifiedNativeAdView adView_native, adView_native11;
    private UnifiedNativeAd nativeAd, nativeAd11;
    public Bitmap bit;
    /**
     * Static field that getImageOrientation's local variable of the same name shadows, so that
     * method does not write to it.
     */
    static int rotate = 0;
    Drawable d = null;
    color_adapter adpt;
    SeekBar slider_view_seek_bar;
    AbsoluteLayout absolute;
    Animation Anim;
    Point p;
    File to;
    /**
     * Source bitmaps of the stickers in mViews, at matching indices, so a sticker can be recolored
     * from its original pixels.
     */
    public ArrayList<Bitmap> BitArray = null;
    /**
     * Created empty in onCreate.
     */
    public ArrayList<Bitmap> BitmapArray = null;
    FrameLayout native_adcontainer, native_adcontainer11;
    /**
     * Receives each face-part sticker as it is added.
     */
    ArrayList<StickerViews> stickerList = new ArrayList<StickerViews>();
    /**
     * The face-part sticker in edit mode; the color list and transparency slider act on it.
     */
    private StickerViews mCurrentView;

    Bitmap croppedImage, icon, image;
    /**
     * Thumbnails for the color list; the 25 entries line up by position with the 25 entries of
     * colorcode.
     */
    int imgarr[] = {R.drawable.thumb_1, R.drawable.thumb_2, R.drawable.thumb_3, R.drawable.thumb_4, R.drawable.thumb_5, R.drawable.thumb_6, R.drawable.thumb_7, R.drawable.thumb_8, R.drawable.thumb_9, R.drawable.thumb_10, R.drawable.thumb_11, R.drawable.thumb_12, R.drawable.thumb_13, R.drawable.thumb_14, R.drawable.thumb_15, R.drawable.thumb_16, R.drawable.thumb_17, R.drawable.thumb_18, R.drawable.thumb_19, R.drawable.thumb_20, R.drawable.thumb_21, R.drawable.thumb_22, R.drawable.thumb_23, R.drawable.thumb_24, R.drawable.thumb_25};
    private File mFileTemp;
    Uri mImageUri;
    protected static final int RESULT_LOAD_IMAGE = 0;

    /**
     * Hex colors indexed by the color list position a user taps, parsed with Color.parseColor.
     */
    String[] colorcode = {"#f44336", "#e91e63", "#363f45", "#9b23af", "#6639b6", "#2095f2", "#00bbd3", "#009587", "#00bbd3", "#4bae4f", "#8ac249", "#ccdb38", "#fec006", "#fe9700", "#aa5747", "#5f7c8a", "#03a9f4", "#673ab7", "#28324e", "#571c56", "#2a7980", "#382514", "#fd7400", "#be1103", "#fcae88"};
    Context c1;

    String intrestialid;
    AdRequestHandler_Fb adhandler_fb;
    public static int RESULT_FROM_ADDTEXT = 222;
    public static int Result_from_edittxt = 333;
    /**
     * Text view that currently has focus; null when none is selected or after a delete.
     */
    DragTextView selectview = null;
    FrameLayout flTextManager;
    /**
     * Text views created through add_text.
     */
    ArrayList<DragTextView> dList = new ArrayList<DragTextView>();
    MediaGalleryController c;
    /**
     * Holds textarr, the saved text entries replayed by setTextPreviewInfo.
     */
    IEditImageInfo iEditInfo = new IEditImageInfo();

    /**
     * Applies a progress value as transparency to the Utils.Stricker_list entry picked by the
     * 1-based Utils.view_id and records it in seekbar_progress; with view_id 0 the index is -1,
     * the get throws, and the catch only prints the trace.
     */
    SeekBar.OnSeekBarChangeListener Seekbar_changeListner = new SeekBar.OnSeekBarChangeListener() {

        @SuppressLint("NewApi")
        public void onProgressChanged(SeekBar seekbar,
                                      int progress, boolean fromuser) {
            try {
                if (Utils.Stricker_list.size() > 0) {
                    Utils.Stricker_list.get(Utils.view_id - 1).setTransparency(progress);
                    Utils.seekbar_progress.set(Utils.view_id - 1, progress);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("main", "progress:" + progress);
        }

        public void onStartTrackingTouch(SeekBar seekbar) {
        }

        public void onStopTrackingTouch(SeekBar seekbar) {
        }
    };
    ImageButton addtext;
    /**
     * Request code for a cropped image result, read back as CroperView.IMAGE_PATH.
     */
    private int REQ_CROP_IMAGE = 786;

    @SuppressLint("InvalidWakeLockTag")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_ediitor);
        // shownative_ad11 is where MobileAds.initialize is called, so it runs ahead of the second
        // ad request made by shownative_ad.
        shownative_ad11();

        loadMedia();
        c1 = this;
        shownative_ad();
        // c1 is assigned first because the interstitial handler is built with it.
        adhandler_fb = new AdRequestHandler_Fb(c1, this);

        adhandler_fb.requestIntrestial_handler(c1);
        TextView title = (TextView) findViewById(R.id.main_editor_txt);
        title.setTypeface(Typeface.createFromAsset(this.getAssets(), "AvenirLTStd-Medium.otf"));
        BitmapArray = new ArrayList<Bitmap>();
        BitArray = new ArrayList<Bitmap>();
        act = this;

        applicationname = getResources().getString(R.string.app_name);

        mainview = findViewById(R.id.main);
        slider_my_view = findViewById(R.id.sliderview);
        flEditor = (FrameLayout) findViewById(R.id.fl_Editor);

        colorv = findViewById(R.id.colorView);
        hairv = findViewById(R.id.hairview);
        color_list = (HorizontalListView) findViewById(R.id.color_list);
        // The color panel starts hidden and is opened by the color button.
        colorv.setVisibility(View.GONE);
        one = (ImageView) findViewById(R.id.i11);
        two = (ImageView) findViewById(R.id.i22);
        three = (ImageView) findViewById(R.id.i33);
        four = (ImageView) findViewById(R.id.i44);
        five = (ImageView) findViewById(R.id.i55);
        six = (ImageView) findViewById(R.id.i66);
        // Binds iv and the toolbar; it must come before imagesetPreview and the button handlers
        // below, which all read iv.
        FindViewByID();
        // Tapping the editor background deselects everything: sticker borders hidden, the slider
        // closed, and both sticker sets and the text view taken out of edit mode.
        flEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAll();

                if (selectview != null)
                    selectview.HideBorderView();
                if (mstickerView != null) {
                    mstickerView.setInEdit(false);
                }
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
            }
        });
        // These lists are static and outlive the activity, so they are emptied here to start each
        // editor with no stickers.
        Utils.Stricker_list.clear();
        Utils.seekbar_progress.clear();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        w = dm.widthPixels;
        h = (dm.heightPixels - 44);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag");
        // Not counted, so the acquire here and the one in onResume are both undone by onPause.
        mWakeLock.setReferenceCounted(false);
        mWakeLock.acquire();
        // The temp file goes to external storage only when it is mounted; otherwise it falls back
        // to the app's private files directory. imagesetPreview needs this set first.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
        // Counts stickers added in this session; each add path increments it.
        Utils.positions = 0;
        imagesetPreview();
        // Opens the face-part picker, the same action as the btntatto button.
        one.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // flEditor is resized to the image view's current size before a sticker is added,
                // so the overlay and the saved snapshot match the shown image area.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iv.getWidth(), iv.getHeight());
                flEditor.setLayoutParams(params);
                Intent in = new Intent(getApplicationContext(), FlowerViewAct22.class);
                startActivityForResult(in, TATTOO_CODE);

            }
        });
        two.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iv.getWidth(), iv.getHeight());
                flEditor.setLayoutParams(params);
                // Each of the buttons two to six adds one built-in drawable as a sticker.
                // addStickerView appends to mViews before BitArray.add runs here, so both lists
                // grow at the same index.
                bit = BitmapFactory.decodeResource(getResources(), R.drawable.p1);

                addStickerView(bit);
                BitArray.add(bit);

                Utils.positions++;
                // 255 is stored as the starting transparency entry for the new sticker, and
                // view_id 0 marks that no numbered sticker is selected.
                Utils.seekbar_progress.add(255);
                Utils.view_id = 0;
                Strip_2_close();

                HideAllBorder();
                bit = null;
                Utils.SelectedTattooName = "";

            }
        });
        three.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iv.getWidth(), iv.getHeight());

                flEditor.setLayoutParams(params);
                bit = BitmapFactory.decodeResource(getResources(), R.drawable.p2);

                addStickerView(bit);
                BitArray.add(bit);

                Utils.positions++;
                Utils.seekbar_progress.add(255);
                Utils.view_id = 0;
                Strip_2_close();

                HideAllBorder();
                bit = null;
                Utils.SelectedTattooName = "";
            }
        });
        four.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iv.getWidth(), iv.getHeight());

                flEditor.setLayoutParams(params);
                bit = BitmapFactory.decodeResource(getResources(), R.drawable.p3);

                addStickerView(bit);
                BitArray.add(bit);

                Utils.positions++;
                Utils.seekbar_progress.add(255);
                Utils.view_id = 0;
                Strip_2_close();

                HideAllBorder();
                bit = null;
                Utils.SelectedTattooName = "";
            }
        });
        five.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iv.getWidth(), iv.getHeight());

                flEditor.setLayoutParams(params);
                bit = BitmapFactory.decodeResource(getResources(), R.drawable.p4);

                addStickerView(bit);
                BitArray.add(bit);

                Utils.positions++;
                Utils.seekbar_progress.add(255);
                Utils.view_id = 0;
                Strip_2_close();

                HideAllBorder();
                bit = null;
                Utils.SelectedTattooName = "";


            }
        });
        six.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iv.getWidth(), iv.getHeight());

                flEditor.setLayoutParams(params);
                bit = BitmapFactory.decodeResource(getResources(), R.drawable.p5);
                addStickerView(bit);
                BitArray.add(bit);

                Utils.positions++;
                Utils.seekbar_progress.add(255);
                Utils.view_id = 0;
                Strip_2_close();

                HideAllBorder();
                bit = null;
                Utils.SelectedTattooName = "";

            }
        });
        // Fires once: the listener removes itself first, then reads flEditor's laid-out size to
        // build the text overlay and replay saved text.
        flEditor.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @SuppressLint("NewApi")
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public boolean onPreDraw() {
                flEditor.getViewTreeObserver().removeOnPreDrawListener(this);
                drawScreenHeight = flEditor.getHeight();
                drawScreenWidth = flEditor.getWidth();
                absolute = new AbsoluteLayout(getApplicationContext());

                addTextManagerView(drawScreenWidth, drawScreenHeight);
                setTextPreviewInfo();

                return true;
            }
        });
        try {
            // Asset file names under the crown folder; the field stays null if listing fails.
            StickerFolder = getAssets().list("crown");
        } catch (IOException e) {
        }
    }

    ImageView one, two, three, four, five, six;
    String StickerFolder[];

    ImageView iv;

    /**
     * Each focus change attaches a fresh listener to btntatto, replacing the previous one; the
     * button opens the face-part picker after fitting flEditor to the image view.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        final ImageButton Btntatto = (ImageButton) findViewById(R.id.btntatto);
        Btntatto.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iv.getWidth(), iv.getHeight());
                flEditor.setLayoutParams(params);
                Intent in = new Intent(getApplicationContext(), FlowerViewAct22.class);
                startActivityForResult(in, TATTOO_CODE);
            }
        });
    }

    public void onBackPressed() {
        showdialog();
    }

    /**
     * Decodes an asset path into a bitmap; returns null when the asset cannot be opened, and also
     * whenever BitmapFactory cannot decode it.
     */
    public static Bitmap getbitmapfromsticker(Context c, String sticker) {
        InputStream ims = null;
        try {
            ims = c.getAssets().open(sticker);
            return BitmapFactory.decodeStream(ims);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Binds the image view, the toolbar buttons and the color list, and wires their handlers;
     * called once from onCreate before any of them are used.
     */
    private void FindViewByID() {

        iv = (ImageView) findViewById(R.id.imageView1);
        TextView BtnBack = (TextView) findViewById(R.id.btnBack);
        TextView BtnSave = (TextView) findViewById(R.id.btnSave);

        BtnTattoo = (ImageButton) findViewById(R.id.btntatto);
        ImageButton BtnColor = (ImageButton) findViewById(R.id.Btncolor);
        ImageButton BtnTransparency = (ImageButton) findViewById(R.id.btnTrans);
        ImageButton BtnPickImage = (ImageButton) findViewById(R.id.BtnPickImage);
        slider_view_seek_bar = (SeekBar) findViewById(R.id.slider_view_seek_bar);
        addtext = (ImageButton) findViewById(R.id.btntext);

        // Opens the text-art picker; its result arrives as TATTOO_CODE_TEXT and is handled by
        // addStickerView11.
        addtext.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iv.getWidth(), iv.getHeight());
                flEditor.setLayoutParams(params);
                Intent in = new Intent(getApplicationContext(), StickerviewAct.class);
                startActivityForResult(in, TATTOO_CODE_TEXT);
            }
        });

        Include_sliderview = (LinearLayout) findViewById(R.id.sliderview);

        BtnBack.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Shows the interstitial, clears every edit border so no handles appear in the output,
        // copies flEditor's drawing cache into a new bitmap and hands it to SaveActivity through
        // Utility_ex.bitmap.
        BtnSave.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                adhandler_fb.showInterstitial();
                if (selectview != null)
                    selectview.HideBorderView();
                if (mstickerView != null) {
                    mstickerView.setInEdit(false);
                }
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                flEditor.setDrawingCacheEnabled(true);
                // The cache is copied before setDrawingCacheEnabled(false) discards it, so
                // Utility_ex.bitmap keeps valid pixels.
                Bitmap bb = Bitmap.createBitmap(flEditor.getDrawingCache());
                flEditor.setDrawingCacheEnabled(false);
                Utility_ex.bitmap = bb;
                // Both shared values are set to 100 before the save screen opens; the color list
                // handler later overwrites colopo with a tapped position.
                Utils.colopo = 100;
                Utils.fono = 100;
                Intent inn = new Intent(EditorActivity.this, SaveActivity.class);
                startActivity(inn);
            }
        });

        BtnTransparency.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                // The slider opens only when at least one face-part sticker exists and flEditor
                // holds more than one child; otherwise a toast asks for a sticker.
                if (mViews.size() > 0 && flEditor.getChildCount() > 1) {
                    slider_my_view.setVisibility(View.VISIBLE);
                    colorv.setVisibility(View.GONE);
                    hairv.setVisibility(View.GONE);
                } else {
                    Toast.makeText(getApplicationContext(), "Please Select Sticker!", Toast.LENGTH_LONG).show();
                }
            }
        });
        BtnPickImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the gallery browser without waiting for a result; the shared flag
                // Utils.gallery records that it was opened from here.
                EditorActivity.this.gallery_pressed = true;
                Intent in = new Intent(EditorActivity.this, PhotoDisplayViewImage.class);
                startActivity(in);
                Utils.gallery = true;
            }

        });
        // Shows the color panel and hides the slider and the second panel, so only one strip is
        // visible at a time.
        BtnColor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                colorv.setVisibility(View.VISIBLE);
                slider_my_view.setVisibility(View.GONE);
                hairv.setVisibility(View.GONE);
            }
        });
        adpt = new color_adapter(this, imgarr);
        color_list.setAdapter(adpt);
        color_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("WrongConstant")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Records the tapped position and refreshes the list so the adapter can redraw
                // against it.
                Utils.colopo = position;
                adpt.notifyDataSetChanged();
                if (mViews.size() > 0 && flEditor.getChildCount() > 1) {

                    // A deleted sticker stays mCurrentView, so only one still in mViews counts.
                    if (mViews.contains(mCurrentView)) {
                        Utils.pos = position;
                        // Example: tapping position 1 parses "#e91e63"; the tint is applied to
                        // BitArray's copy at mCurrentView's index, so recoloring twice starts from
                        // the untinted source each time instead of compounding tints.
                        int colo = Color.parseColor(colorcode[Utils.pos]);
                        int po = mViews.indexOf(mCurrentView);
                        Utils.bm = BitArray.get(po);
                        clrbit = changeImageColor(Utils.bm, colo);
                        mCurrentView.setcolor(clrbit);
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Select Sticker!", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Please Select Sticker from Sticker Style List!", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * A BitmapDrawable hands back its own backing bitmap with no new allocation; any other
     * drawable is drawn into a new ARGB_8888 bitmap of its intrinsic size, and createBitmap throws
     * when that size is zero or negative.
     */
    private Bitmap convertDrawableToBitmap(Drawable d) {
        Bitmap bitmap =null;
        if (d instanceof BitmapDrawable) {
            return ((BitmapDrawable) d).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        d.draw(canvas);

        return bitmap;
    }


    /**
     * Shows the shared Utility_ex.bits image fitted inside the view and clears
     * StartActivity.isFirstActivity; mFileTemp must already be set because the file URI is built
     * from its path.
     */
    public void imagesetPreview() {

        croppedImage = StartActivity.selectedImage;

        iv.setImageBitmap(Utility_ex.bits);
        StartActivity.isFirstActivity = false;
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        mImageUri = Uri.parse("file://" + mFileTemp.getAbsolutePath());
    }

    public void showdialog() {
        // custom dialog
        final Dialog dialog = new Dialog(EditorActivity.this);
        dialog.setContentView(R.layout.addialog);

        ImageView noo = (ImageView) dialog.findViewById(R.id.noo);
        ImageView n11 = (ImageView) dialog.findViewById(R.id.n11);
        ImageView yes = (ImageView) dialog.findViewById(R.id.yess);

        adview11 = dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adview11.loadAd(adRequest);
        native_adcontainer = (FrameLayout) dialog.findViewById(R.id.native_container);
        native_adcontainer.removeAllViews();
        if (adloaded) {
            if (adView_native != null) {
                if (adView_native.getParent() != null) {
                    ((ViewGroup) adView_native.getParent()).removeView(adView_native);
                }

                native_adcontainer.addView(adView_native);
            }
        }
        // n11 only closes the dialog; yes returns to StartActivity and finishes this editor.
        n11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                Intent intt = new Intent(EditorActivity.this, StartActivity.class);
                startActivity(intt);
                finish();
            }
        });
        // Opens the store page in a new document; if no activity accepts the flagged intent, it
        // retries with a plain ACTION_VIEW intent without those flags.
        noo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                Uri uriUrl = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio");
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                launchBrowser.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(launchBrowser);
                } catch (ActivityNotFoundException anfe) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                    startActivity(intent);
                }
            }
        });
        dialog.show();
    }

    /**
     * Requests the native ad for the exit dialog. Each loaded ad replaces and destroys the
     * previous one, and the view is inflated and filled here so showdialog only has to attach it.
     * A load failure clears adloaded.
     */
    public void shownative_ad() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.admob_native_id));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            // OnUnifiedNativeAdLoadedListener implementation.
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = unifiedNativeAd;
                adView_native  = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.dialog11, null);
                populateUnifiedNativeAdView(unifiedNativeAd, adView_native);

            }

        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adloaded = false;
            }
        }).build();
        adLoader.loadAd (new AdRequest.Builder().build());

    }

    /**
     * Registers each asset view with the ad view, sets the headline, and shows the body, call to
     * action, icon and advertiser only when the ad supplies them. setNativeAd comes last, after
     * every asset view is registered.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.GONE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.GONE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.GONE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Hides the container with the transparency slider; Include_sliderview and slider_my_view are
     * both bound to R.id.sliderview.
     */
    public void Strip_2_close() {
        Include_sliderview.setVisibility(View.GONE);
    }

    /**
     * Clears sticker borders, resets the selected index and closes the slider; used by the
     * background tap handler.
     */
    private void closeAll() {
        HideAllBorder();
        Utils.view_id = 0;
        Strip_2_close();
    }

    private void SelectTattoo() {
        openOptionsMenu();
    }

    /**
     * Routes each returning activity by request code, and only successful results act. Most
     * branches act on shared Utils fields that the other activity set rather than on the intent's
     * extras.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK && requestCode == RESULT_FROM_GALLERY && null != data) {

            // Gallery pick: the file path is read from the DATA column of the first row and stored
            // with the URI in Utility_ex. The editor then hands off to CroperView and finishes.
            Uri picUri = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(picUri, filePathColumn, null, null, null);
            cursor.moveToFirst();

            Utility_ex.pth = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
            Utility_ex.image = picUri;
            cursor.close();
            Intent intent = new Intent(this, CroperView.class);
            intent.putExtra("isFromMain", true);
            intent.putExtra("camera", "gallery");
            startActivity(intent);
            finish();

        }
        else if (resultCode == RESULT_OK && requestCode == REQ_CROP_IMAGE) {
            String result = data.getStringExtra(CroperView.IMAGE_PATH);
            if (result == null)
                return;
            // Crop result: the decoded file is copied to an immutable RGB_565 bitmap and replaces
            // the shown image.
            Bitmap bitmap = BitmapFactory.decodeFile(result).copy(Bitmap.Config.RGB_565, false);
            image = bitmap;
            iv.setImageBitmap(image);

        } else if (resultCode == RESULT_OK && requestCode == TATTOO_CODE) {
            Drawable d = null;
            try {
                if (Utils.s1 != null && Utils.s1.length() > 0) {
                    d = Drawable.createFromStream(getAssets().open("Beard/" + Utils.s1), null);
                    Bitmap bitmap = convertDrawableToBitmap(d);
                    addStickerView(bitmap);
                    BitArray.add(bitmap);
                    Utils.s1 = "";
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (Utils.s2 != null && Utils.s2.length() > 0) {
                    d = Drawable.createFromStream(getAssets().open("Hairstyle/" + Utils.s2), null);
                    Bitmap bitmap = convertDrawableToBitmap(d);
                    addStickerView(bitmap);
                    BitArray.add(bitmap);
                    Utils.s2 = "";
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (Utils.s3 != null && Utils.s3.length() > 0) {
                    d = Drawable.createFromStream(getAssets().open("Mustace/" + Utils.s3), null);
                    Bitmap bitmap = convertDrawableToBitmap(d);
                    addStickerView(bitmap);
                    BitArray.add(bitmap);
                    Utils.s3 = "";
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (Utils.s4 != null && Utils.s4.length() > 0) {
                    d = Drawable.createFromStream(getAssets().open("Sunglasses/" + Utils.s4), null);
                    Bitmap bitmap = convertDrawableToBitmap(d);
                    addStickerView(bitmap);
                    BitArray.add(bitmap);
                    Utils.s4 = "";
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (Utils.s5 != null && Utils.s5.length() > 0) {
                    d = Drawable.createFromStream(getAssets().open("Turban/" + Utils.s5), null);
                    Bitmap bitmap = convertDrawableToBitmap(d);
                    addStickerView(bitmap);
                    BitArray.add(bitmap);
                    Utils.s5 = "";
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // These counters advance once per picker result, whether none, one or several of the
            // five names were set.
            Utils.positions++;
            Utils.seekbar_progress.add(255);
            Utils.view_id = 0;
            Strip_2_close();
            HideAllBorder();

        } else if (resultCode == RESULT_OK && requestCode == TATTOO_CODE_TEXT) {


            addStickerView11();


        } else if (resultCode == RESULT_OK && requestCode == RESULT_FROM_ADDTEXT) {
            add_text(Utils.savedtxt);
            Utils.textadded = true;

        } else if (requestCode == 2020 && resultCode == RESULT_OK && null != data) {

            // Result carrying an image file path in the "myResult22" extra, which replaces the
            // shown image.
            String filep = data.getStringExtra("myResult22");
            Bitmap bitmap = BitmapFactory.decodeFile(filep);
            iv.setImageBitmap(bitmap);

        } else if (resultCode == RESULT_OK && requestCode == Result_from_edittxt) {
            Utils.textadded = true;
            String stkr = Utils.savedtxt;
            if (selectview != null) {
                selectview.SetTextString(stkr);
                selectview.SetTextColor(Utils.fontcolorcode);
                if (!Utils.fontname.equals("default")) {
                    Typeface fontname = Typeface.createFromAsset(getApplicationContext().getAssets(),
                            Utils.fontname);

                    selectview.SetTextFontStyle(fontname);
                }
                if (selectview.getTextString().equals("")) {
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a text-art sticker from the asset path in Utils.str, then clears that field. When
     * Utils.str is null the sticker is added with no bitmap. New stickers go on top of flEditor
     * and enter edit mode, taking edit mode away from the previous one.
     */
    private void addStickerView11() {

        final StickerViews stickerView = new StickerViews(this);


        try {
            if (Utils.str!= null) {
                Drawable d = Drawable.createFromStream(getAssets().open( Utils.str), null);
                Bitmap bb=convertDrawableToBitmap(d);
                stickerView.setBitmap(bb);
                Utils.str = "";
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        stickerView.setOperationListener(new StickerViews.OperationListener()
        {
            @Override
            public void onDeleteClick() {
                // Deleting drops the sticker from both the list and the layout; no paired bitmap
                // list exists for this set.
                mViews11.remove(stickerView);
                flEditor.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerViews stickerView) {
                mstickerView.setInEdit(false);
                mstickerView = stickerView;
                mstickerView.setInEdit(true);
            }

            @Override
            public void onTop(StickerViews stickerView) {
                // Moves the sticker to the end of mViews11 unless it is already last; only the
                // list order changes here, not the child order in flEditor.
                int position = mViews11.indexOf(stickerView);
                if (position == mViews11.size() - 1) {
                    return;
                }
                StickerViews stickerTemp = (StickerViews) mViews11.remove(position);
                mViews11.add(mViews11.size(), stickerTemp);
            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        flEditor.addView(stickerView, params);
        mViews11.add(stickerView);
        setCurrentEdit11(stickerView);

    }

    /**
     * Takes edit mode from the previous text-art sticker, if any, and gives it to the new one.
     */
    private void setCurrentEdit11(StickerViews stickerView) {
        if (mstickerView != null) {
            mstickerView.setInEdit(false);
        }
        mstickerView = stickerView;
        stickerView.setInEdit(true);
    }


    private Bitmap changeImageColor(Bitmap sourceBitmap, int color) {
        // The result is one pixel narrower and one pixel shorter than the source, e.g. 200x150
        // becomes 199x149.
        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth() - 1,
                sourceBitmap.getHeight() - 1, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // Each color channel is multiplied by the matching channel of color divided by 255, and
        // the add value 1 raises blue by one. For example, with #f44336 (244, 67, 54) a white
        // pixel becomes (244, 67, 55); alpha is unchanged, so transparent areas stay transparent.
        ColorFilter filter = new LightingColorFilter(color, 1);
        paint.setColorFilter(filter);

        Canvas myCanvas = new Canvas(resultBitmap);
        myCanvas.drawBitmap(sourceBitmap, 0, 0, paint);


        return resultBitmap;
    }

    /**
     * Downloads and decodes an image, then scales it to exactly 400x400 with no filtering,
     * whatever the source aspect; on an IOException it returns null.
     */
    private Bitmap getBitmapFromURL(String src) {

        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bm = BitmapFactory.decodeStream(input);
            return Bitmap.createScaledBitmap(bm, 400, 400, false);
        } catch (IOException e) {
            e.printStackTrace();
            return null;

        }

    }

    /**
     * Hides the handles and borders of every sticker in the shared Utils image and text lists.
     */
    private void HideAllBorder() {

        for (StickerImageView si : Utils.Stricker_list) {
            si.hideButtonAndBorder();
        }
        for (StickerTextView si : Utils.Stricker_text_list) {
            si.hideButtonAndBorder();
        }

    }

    /**
     * Looks up the DATA column for a content URI and returns its path, or null when the query
     * returns no rows.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null,
                null, null);
        String path = null;
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            path = cursor.getString(column_index);
        }
        cursor.close();
        return path;
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees: rotate-90, 180 and 270 map to
     * themselves. Every other value, a missing tag, or an unreadable file yields 0.
     */
    public static int getImageOrientation(String imagePath) {
        int rotate = 0;
        try {

            File imageFile = new File(imagePath);
            ExifInterface exif = new ExifInterface(
                    imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * Copies a whole file channel to channel in one transferTo call, creating dst or overwriting
     * it.
     */
    public void copy(File src, File dst) throws IOException {
        FileInputStream inStream = new FileInputStream(src);
        FileOutputStream outStream = new FileOutputStream(dst);
        FileChannel inChannel = inStream.getChannel();
        FileChannel outChannel = outStream.getChannel();
        inChannel.transferTo(0, inChannel.size(), outChannel);
        inStream.close();
        outStream.close();
    }

    /**
     * Decodes the image file, downsampled by a power of two to fit the screen.
     *
     * @param data path of the image file
     */
    private Bitmap decodeUri(String data) throws FileNotFoundException {

        // Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        // The first pass reads only the image's dimensions, so no pixel memory is used before the
        // sample size is chosen.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(data, o);

        final int REQUIRED_WIDTH = w;
        final int REQUIRED_HEIGHT = h;
        int scale = 1;

        int imageHeight = o.outHeight;
        int imageWidth = o.outWidth;

        if (imageHeight < imageWidth) {
            portrait = false;
        } else {
            portrait = true;
        }

        if (imageHeight > REQUIRED_HEIGHT || imageWidth > REQUIRED_WIDTH) {

            final int halfHeight = imageHeight / 2;
            final int halfWidth = imageWidth / 2;

            // The factor doubles while both halved sides, divided by it, stay above the targets.
            // Example: a 3000x4000 image on a 1080-wide screen with h 1876 gives halves of 1500
            // and 2000; scale 1 passes, scale 2 stops (1000 is not above 1876), so it decodes at
            // 1500x2000.
            while (halfHeight / scale > REQUIRED_HEIGHT && halfWidth / scale > REQUIRED_WIDTH) {
                scale *= 2;
            }
        }

        // Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        return BitmapFactory.decodeFile(data, o2);
    }

    /**
     * Creates the gallery controller and asks it to load photo albums using the application
     * context.
     */
    void loadMedia() {
        c = new MediaGalleryController();
        c.loadGalleryPhotosAlbums(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        mWakeLock.release();
        super.onDestroy();
        // Requests a garbage collection once the activity's own teardown has run.
        System.gc();
    }

    @Override
    public void onPause() {
        if (mWakeLock != null) {
            mWakeLock.release();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mWakeLock != null) {
            mWakeLock.acquire();
        }
        super.onResume();
    }



    @Override
    public void onAddViewListener(DragTextView tv) {
        selectview = tv;
    }

    @Override
    public void onTapListener(View view) {
        DragTextView dragTextView = (DragTextView) view.getParent().getParent();
        if (dragTextView != selectview) {
            selectview = dragTextView;
            selectview.ShowBorderView(R.drawable.border_textview);
            new Runnable() {
                private DragTextView temp;

                @Override
                public void run() {
                    int cCount = flTextManager.getChildCount();
                    for (int j = 0; j < cCount; j++) {
                        temp = (DragTextView) flTextManager.getChildAt(j);

                        if (temp != selectview) {
                            temp.HideBorderView();
                        }
                    }
                }
            }.run();
        }
    }

    @Override
    public void onSingleTapOnTextView() {
        if (selectview != null)
            selectview.ShowBorderView(R.drawable.border_textview);
    }

    @Override
    public void onDoubleTapOnTextView() {
    }

    @Override
    public void onTextDeleteTapListener() {
        if (selectview != null) {
            flTextManager.removeView(selectview);
            selectview = null;
            Utils.textadded = false;
            Utils.fontcolorcode = Color.BLACK;

        }

    }

    @Override
    public void onTextTopTapListener() {

    }

    @Override
    public void onLayoutParamsTvModified(FrameLayout.LayoutParams lp) {

        if (selectview != null) {
            selectview.setLayoutParmasExistView(lp);
        }
    }

    @Override
    public boolean onSizeLessExceed(boolean movingup) {
        return !(selectview.getTextSize() >= 24);
    }


    /**
     * Builds a text view with resize, delete and top icons, a border and a 24 dp size argument. It
     * takes the shared font color, and a font loaded from assets unless the name is "default". It
     * joins flTextManager so tap and delete callbacks can find it.
     */
    public void add_text(String stkr) {
        DragTextView txtView = new DragTextView(this, stkr);
        txtView.intializeview(R.drawable.icon_resize, R.drawable.icon_delete, R.drawable.icon_top_enable, R.drawable.border_textview, dpToPx(24));
        txtView.SetTextColor(Utils.fontcolorcode);
        if (!Utils.fontname.equals("default")) {
            Typeface fontname = Typeface.createFromAsset(getApplicationContext().getAssets(),
                    Utils.fontname);
            txtView.SetTextFontStyle(fontname);
        }
        flTextManager.addView(txtView);
        dList.add(txtView);
        Utils.textadded = true;
    }

    /**
     * Converts dp to pixels with the display density, rounding to the nearest pixel; for example,
     * 24 dp at density 2.75 gives 66 px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        return Math.round(dp * displayMetrics.density);
    }

    /**
     * The text overlay gets the measured editor size and is appended to flEditor, so it draws
     * above earlier children and below stickers added after it.
     */
    private void addTextManagerView(int drawScreenWidth, int drawScreenHeight) {
        flTextManager = new FrameLayout(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                drawScreenWidth, drawScreenHeight);
        flTextManager.setLayoutParams(lp);
        flEditor.addView(flTextManager);
    }

    /**
     * Rebuilds the overlay from saved text entries. Each view starts with placeholder text, then
     * takes the saved text, color, position and rotation, and ends up unselected with its border
     * hidden.
     */
    private void setTextPreviewInfo() {
        if (flTextManager != null) {
            flTextManager.removeAllViews();
            if (iEditInfo.textarr != null) {
                int size = iEditInfo.textarr.size();
                for (int i = 0; i < size; i++) {
                    selectview = null;

                    DragTextView txtView = new DragTextView(this, "Some \nText Here...");
                    txtView.intializeview(R.drawable.icon_resize, R.drawable.icon_delete, R.drawable.border_textview, R.drawable.icon_top_enable, dpToPx(24));
                    txtView.SetTextString(iEditInfo.textarr.get(i).usertext);
                    txtView.SetTextColor(iEditInfo.textarr.get(i).usercolor);
                    if (!iEditInfo.textarr.get(i).userfont.equals("")) {
                    }
                    txtView.setLayoutParmasExistView(iEditInfo.textarr.get(i).params, iEditInfo.textarr.get(i).paramsRotation);
                    flTextManager.addView(txtView);
                    selectview = null;
                    txtView.HideBorderView();
                }
            }
        }

    }


    /**
     * Adds a face-part sticker on top of flEditor, appends it to mViews and makes it current.
     * Callers append its source bitmap to BitArray right after, at the same index. The
     * transparency slider is then reset and its listener replaced so it acts on whichever sticker
     * is current.
     */
    private void addStickerView(Bitmap bitmap) {
        final StickerViews sticker = new StickerViews(this);
        sticker.setBitmap(bitmap);
        sticker.setOperationListener(new StickerViews.OperationListener() {
            @Override
            public void onDeleteClick() {
                // The BitArray entry is removed first, by the sticker's index in mViews, because
                // once the sticker leaves mViews indexOf would return -1.
                BitArray.remove(mViews.indexOf(sticker));
                mViews.remove(sticker);
                flEditor.removeView(sticker);
            }

            @Override
            public void onEdit(StickerViews stickerView) {
                // Assumes mCurrentView is set, which holds once any sticker has been added through
                // setCurrentEdit.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);

            }

            @Override
            public void onTop(StickerViews stickerView) {
                // Moves the sticker to the end of mViews unless it is already last, and its source
                // to the end of BitArray, so the two keep sharing indices. Only the list order
                // changes in this method.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerViews stickerTemp = (StickerViews) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
                BitArray.add(BitArray.remove(position));
            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        flEditor.addView(sticker, params);
        mViews.add(sticker);
        setCurrentEdit(sticker);
        // Slider range is 0 to 100. It resumes at the last alpha, and a last value of 0 is treated
        // as unset and restored to 100, fully opaque.
        slider_view_seek_bar.setMax(100);
        if (alpha > 0) {
            slider_view_seek_bar.setProgress(alpha);
        }else{
            slider_view_seek_bar.setProgress(100);
        }

        slider_view_seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                alpha = progress;
                // Progress maps to a 0 to 1 opacity on the current sticker, e.g. 40 becomes 0.4.
                mCurrentView.setALPHA(alpha / 100.0f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // mCurrentView is the sticker just created, since setCurrentEdit ran above.
        stickerList.add(mCurrentView);
    }

    /**
     * Takes edit mode from the previous face-part sticker, if any, and gives it to the new one.
     */
    private void setCurrentEdit(StickerViews stickerView) {
        if (mCurrentView != null)
            mCurrentView.setInEdit(false);
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Initializes the ads SDK, then requests the native ad shown on the editor screen itself. Each
     * loaded ad destroys the previous one and replaces the container's contents. The ad is
     * attached only if adloaded11 is still true when it arrives.
     */
    public void shownative_ad11() {

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), getResources().getString(R.string.admob_native_id));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            // OnUnifiedNativeAdLoadedListener implementation.
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                if (nativeAd11 != null) {
                    nativeAd11.destroy();
                }
                nativeAd11 = unifiedNativeAd;
                // Looked up on the activity, so this is the screen's own native_container, not the
                // one in the exit dialog.
                FrameLayout adContainer = (FrameLayout) EditorActivity.this.findViewById(R.id.native_container);
                UnifiedNativeAdView adView = (UnifiedNativeAdView)
                        getLayoutInflater().inflate(R.layout.nativeview11, null);
                populateUnifiedNativeAdView11(unifiedNativeAd, adView);


                adContainer.removeAllViews();
                if (adloaded11) {
                    adContainer.addView(adView);
                }
            }

        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adloaded11 = false;

            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Smaller variant for the on-screen ad: it binds the media, headline, call to action, icon and
     * advertiser. It shows the last three only when the ad supplies them and registers the ad
     * last.
     */
    private void populateUnifiedNativeAdView11(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }
}
