/*
 * Checks AppUtils helpers under Robolectric against the application context: drawable scaling,
 * network state, reading missing files, loading questions from CSV, hex decoding, and two
 * fallbacks. Each test builds its own inputs. The CSV test writes a zip into a JUnit temporary
 * folder and hands AppUtils a ContextWrapper whose getAssets returns an AssetManager over that
 * zip, so the app's own assets stay out of the way.
 */
package com.quararen.english.grammar.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;

import com.quararen.english.grammar.model.Question;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The helpers no screen calls; then the rules of AppUtils that the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    /**
     * TemporaryFolder creates a fresh directory before each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void scaleDrawableScalesOnlyBitmaps() {
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        Drawable scaled = AppUtils.scaleDrawable(context, new BitmapDrawable(context.getResources(), bitmap), 1.5f);
        // A 48-pixel square bitmap scaled by 1.5 gives 72 pixels in each dimension.
        assertEquals(72, ((BitmapDrawable) scaled).getBitmap().getWidth());
        assertEquals(72, ((BitmapDrawable) scaled).getBitmap().getHeight());
        Drawable color = new ColorDrawable(Color.RED);
        // A drawable that is not a bitmap comes back as the very same object, unscaled.
        assertSame(color, AppUtils.scaleDrawable(context, color, 1.5f));
    }

    @Test
    public void networkIsAvailableOnlyWithAnActiveConnection() {
        // Robolectric's default connectivity shadow reports an active network, so this holds until
        // the active network info is cleared.
        assertTrue(AppUtils.isNetworkAvailable(context));
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        assertFalse(AppUtils.isNetworkAvailable(context));
    }

    @Test
    public void missingFilesReadAsEmpty() {
        // A name with no file behind it yields an empty string rather than an exception.
        assertEquals("", AppUtils.readPracticeFile(context, "missing"));
        assertEquals("", AppUtils.readGrammarFile(context, "missing"));
    }

    @Test
    public void questionsSkipTheHeaderAndTakeAnswerLettersInAnyCaseElseNone() throws Exception {
        // Assets come only from the resource apk: these rows go into a zip of their own, read through
        // an AssetManager of its own (hidden API, present in android-all).
        File apk = folder.newFile("q.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/q.csv"));
            // One header row and two data rows of eight columns; the answers are a lowercase d and
            // an uppercase E.
            zip.write("S,A,B,C,D,E,H,Answer\ns,a,b,c,d,e,h,d\ns,a,b,c,d,e,h,E\n".getBytes("UTF-8"));
        }
        final AssetManager assets = new AssetManager();
        // addAssetPath takes the path of the zip itself, whose entries under assets/ become
        // readable by name.
        assets.addAssetPath(apk.getPath());
        Context wrapper = new ContextWrapper(context) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        // loadQuestions reaches the CSV only through wrapper.getAssets(), so it sees just q.csv
        // from the zip.
        ArrayList<Question> questions = AppUtils.loadQuestions(wrapper, "q.csv");
        // Three lines minus the header give two questions.
        assertEquals(2, questions.size());
        // The lowercase d in the first row is read as answer 4, and the E in the second row as 0.
        assertEquals(4, questions.get(0).getCorrectAnswer());
        assertEquals(0, questions.get(1).getCorrectAnswer());
    }

    @Test
    public void hexToBytesDropsAnOddDigitAndGivesOneByteForNone() {
        // "1fa0f" splits into "1f" = 31 and "a0" = 0xa0, which is stored as a negative byte; the
        // odd trailing "f" is dropped.
        assertArrayEquals(new byte[]{31, (byte) 0xa0}, AppUtils.hexToBytes("1fa0f"));
        // An empty string gives an array of length one holding zero, not an empty array.
        assertArrayEquals(new byte[1], AppUtils.hexToBytes(""));
    }

    @Test
    public void unknownIndexAndFileFallBack() {
        // An index outside the known letters maps to an empty string, and a path with no known
        // code maps to "A".
        assertEquals("", AppUtils.indexToLetter(5));
        assertEquals("A", AppUtils.fileToCode("Data/Json/Other.json"));
    }
}
