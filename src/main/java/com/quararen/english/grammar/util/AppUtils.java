/*
 * Static helpers shared across screens: loading bundled assets (CSV question banks and text
 * lessons), mapping answer indices 1 to 4 to letters A to D, styling views and icons, and small
 * device and network checks. No state is kept between calls; each method works only from the
 * Context and arguments passed in.
 */
package com.quararen.english.grammar.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import au.com.bytecode.opencsv.CSVReader;
import com.quararen.english.grammar.R;
import com.quararen.english.grammar.model.Question;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class AppUtils {
    /**
     * Only BitmapDrawable inputs are rescaled; anything else, including null, is returned
     * unchanged. The size comes from the intrinsic dimensions, so a 48×48 icon with factor 1.5
     * becomes 72×72, rounded to the nearest pixel; the last argument turns bilinear filtering off.
     */
    public static Drawable scaleDrawable(Context context, Drawable drawable, float scaleFactor) {
        if (drawable != null && drawable instanceof BitmapDrawable) {
            final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            final int scaledWidth = Math.round(scaleFactor * drawable.getIntrinsicWidth());
            final int scaledHeight = Math.round(scaleFactor * drawable.getIntrinsicHeight());
            final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
            drawable = new BitmapDrawable(context.getResources(), scaledBitmap);
        }

        return drawable;
    }

    /**
     * Applies a fixed set of settings to the given WebView and returns its settings so callers can
     * adjust them further.
     */
    public static WebSettings configureWebView(WebView webView) {
        final WebSettings webSettings = webView.getSettings();

        webView.setPadding(2, 2, 2, 2);
        webView.setVerticalScrollBarEnabled(false);

        webSettings.setDefaultTextEncodingName("utf-8");
        // Pages always load fresh rather than from the HTTP cache, while DOM storage stays
        // available to scripts.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(false);

        return webSettings;
    }

    /**
     * Opens a CSV reader over a bundled asset; the caller owns it and must close it. Throws
     * IOException if the asset path does not exist.
     */
    public static CSVReader openAsset(String path, Context context) throws IOException {
        return new CSVReader(new InputStreamReader(context.getAssets().open(path)));
    }

    /**
     * Maps answer index 1..4 to "A".."D"; any other value, including 0 for an unanswered question,
     * gives an empty string.
     */
    public static String indexToLetter(int index) {
        String letter = "";
        if (index == 1) {
            letter = "A";
        } else if (index == 2) {
            letter = "B";
        } else if (index == 3) {
            letter = "C";
        } else if (index == 4) {
            letter = "D";
        }

        return letter;
    }

    /**
     * Maps a known JSON data path to a one-letter code; an unrecognised path falls back to "A",
     * the same code as Data/Json/PartSpeech.json.
     */
    public static String fileToCode(String file) {
        String code = "A";
        switch (file) {
            case "Data/Json/PartSpeech.json":
                code = "A";
                break;
            case "Data/Json/Grammar.json":
                code = "B";
                break;
            case "Data/Json/Tenses.json":
                code = "C";
                break;
        }

        return code;
    }

    /**
     * Reads every row after the header into a Question, in file order. Columns are subject, four
     * options, explanation, hint, then the correct letter. The chosen answer starts at 0, meaning
     * unanswered. On an IOException the stack trace is printed and the questions read so far are
     * returned, possibly none.
     */
    public static ArrayList<Question> loadQuestions(Context context, String file) {
        ArrayList<Question> questions = new ArrayList<>();
        try {
            CSVReader reader = openAsset(file, context);
            reader.readNext(); // skip header
            String[] line;
            // Each row must have at least eight columns; a shorter row makes line[7] throw
            // ArrayIndexOutOfBoundsException, which is not caught here.
            while ((line = reader.readNext()) != null) {
                String subject = line[0].trim();
                String optionA = line[1].trim();
                String optionB = line[2].trim();
                String optionC = line[3].trim();
                String optionD = line[4].trim();
                String explanation = line[5].trim();
                String hint = line[6].trim();

                String lAnswer = line[7].trim();
                // Letter to index, case-insensitive: "b" or "B" gives 2. Any other value leaves 0,
                // which matches no option.
                int cAnswer = 0;
                if (lAnswer.equalsIgnoreCase("A")) {
                    cAnswer = 1;
                } else if (lAnswer.equalsIgnoreCase("B")) {
                    cAnswer = 2;
                } else if (lAnswer.equalsIgnoreCase("C")) {
                    cAnswer = 3;
                } else if (lAnswer.equalsIgnoreCase("D")) {
                    cAnswer = 4;
                }

                Question qs = new Question(subject, optionA, optionB, optionC, optionD,
                        explanation, hint, 0, cAnswer);
                questions.add(qs);
            }

            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return questions;
    }

    /**
     * Loads the drawable and tints the ImageView with the colour resource using SRC_ATOP, so the
     * icon keeps its shape and alpha while its pixels take the colour.
     */
    public static void setIconWithColor(Context context, int drawable, ImageView imageView, int color) {
        Drawable icon = ContextCompat.getDrawable(context, drawable);
        imageView.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_ATOP);
        imageView.setImageDrawable(icon);
    }

    /**
     * Reads a boolean resource, which can differ per configuration, so the answer follows the
     * device's resource qualifiers.
     */
    public static boolean isTablet(Context context) {
        return getBoolean(context, R.bool.tablet_config);
    }

    public static boolean getBoolean(Context context, int resId) {
        return context.getResources().getBoolean(resId);
    }

    public static String readGrammarFile(Context context, String file) {
        String text = "";
        String path = String.format("Data/Grammar/%s.txt", file);
        AssetManager am = context.getAssets();
        try {
            InputStream is = am.open(path);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder builder = new StringBuilder();
            String line = reader.readLine();
            while (line != null) {
                builder.append(line);
                line = reader.readLine();
            }

            text = builder.toString();
            reader.close();
        } catch (IOException e) {
            Log.e("Utils", "Can't read file");
        }

        return text;
    }

    /**
     * True only when there is an active network that is connected or still connecting; no active
     * network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * Parses pairs of hex digits into bytes, high digit first: "0aFF" gives {0x0A, (byte) 0xFF},
     * that is {10, -1}. Digits of either case are accepted. An empty string gives a one-element
     * array holding 0, and with an odd length the last digit is ignored. A non-hex character
     * throws NumberFormatException.
     */
    public static byte[] hexToBytes(String hexString) {
        byte[] bytes = new byte[1];
        if (hexString.length() >= 1) {
            bytes = new byte[hexString.length() / 2];
            int iTmp;
            for (int i = 0; i < hexString.length() / 2; i++) {
                // High nibble: first digit times 16, so 'F' gives 15 × 16 = 240.
                iTmp = Integer.parseInt(hexString.substring(i * 2, i * 2 + 1), 16) * 16;
                iTmp += Integer.parseInt(hexString.substring(i * 2 + 1, i * 2 + 2), 16);
                // Values 128..255 wrap to negative bytes, so 255 becomes -1.
                bytes[i] = (byte) iTmp;
            }
        }

        return bytes;
    }

    /**
     * Picks one of 21 colour resources. nextInt(22) yields 0..21; values 1..21 map to the matching
     * resource, and 0 falls to the default, which repeats ran_19, so ran_19 comes up with
     * probability 2/22 and each other colour 1/22. A new Random is made on each call.
     */
    public static int randomColor(Context context) {
        Random random = new Random();
        int color;
        final int rnd = random.nextInt(22);
        switch (rnd) {
            case 1:
                color = ContextCompat.getColor(context, R.color.ran_1);
                break;
            case 2:
                color = ContextCompat.getColor(context, R.color.ran_2);
                break;
            case 3:
                color = ContextCompat.getColor(context, R.color.ran_3);
                break;
            case 4:
                color = ContextCompat.getColor(context, R.color.ran_4);
                break;
            case 5:
                color = ContextCompat.getColor(context, R.color.ran_5);
                break;
            case 6:
                color = ContextCompat.getColor(context, R.color.ran_6);
                break;
            case 7:
                color = ContextCompat.getColor(context, R.color.ran_7);
                break;
            case 8:
                color = ContextCompat.getColor(context, R.color.ran_8);
                break;
            case 9:
                color = ContextCompat.getColor(context, R.color.ran_9);
                break;
            case 10:
                color = ContextCompat.getColor(context, R.color.ran_10);
                break;
            case 11:
                color = ContextCompat.getColor(context, R.color.ran_11);
                break;
            case 12:
                color = ContextCompat.getColor(context, R.color.ran_12);
                break;
            case 13:
                color = ContextCompat.getColor(context, R.color.ran_13);
                break;
            case 14:
                color = ContextCompat.getColor(context, R.color.ran_14);
                break;
            case 15:
                color = ContextCompat.getColor(context, R.color.ran_15);
                break;
            case 16:
                color = ContextCompat.getColor(context, R.color.ran_16);
                break;
            case 17:
                color = ContextCompat.getColor(context, R.color.ran_17);
                break;
            case 18:
                color = ContextCompat.getColor(context, R.color.ran_18);
                break;
            case 19:
                color = ContextCompat.getColor(context, R.color.ran_19);
                break;
            case 20:
                color = ContextCompat.getColor(context, R.color.ran_20);
                break;
            case 21:
                color = ContextCompat.getColor(context, R.color.ran_21);
                break;
            default:
                color = ContextCompat.getColor(context, R.color.ran_19);
                break;
        }

        return color;
    }

    public static String readPracticeFile(Context context, String file) {
        String text = "";
        String path = String.format("Data/Practice/%s.txt", file);
        AssetManager am = context.getAssets();
        try {
            InputStream is = am.open(path);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder builder = new StringBuilder();
            String line = reader.readLine();
            while (line != null){
                builder.append(line);
                line = reader.readLine();
            }

            text = builder.toString();
            reader.close();
        } catch (IOException e) {
            Log.e("Utils", "Can't read file");
        }

        return text;
    }
}
