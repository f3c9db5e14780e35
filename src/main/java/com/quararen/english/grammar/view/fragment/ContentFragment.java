/*
 * Shows one grammar topic as HTML in a WebView. newInstance puts the file name and topic name into
 * the arguments, onCreate reads them, and onCreateView finds the WebView. onActivityCreated runs
 * after both, configures the WebView, and loads the file's content wrapped between a fixed head
 * and tail. The content is read as a hex string, turned into bytes, passed through Sample.read
 * with mode 1 and decoded as UTF-8.
 */
package com.quararen.english.grammar.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quararen.english.grammar.R;
import com.quararen.english.grammar.Sample;
import com.quararen.english.grammar.util.AppUtils;

import java.io.UnsupportedEncodingException;

public class ContentFragment extends Fragment {

    private Context context;

    private WebView webView;

    private static String htmlHead = "<!DOCTYPE html><html><head><link rel='stylesheet' type='text/css' href='my_style.css'</head><body>";
    private static String htmlTail = "</br></br></body></html>";

    private String fileName, topicName;

    public static ContentFragment newInstance(String file, String topic) {
        ContentFragment fragment = new ContentFragment();
        Bundle args = new Bundle();
        args.putString("FileTopic", file);
        args.putString("Name_Topic", topic);
        fragment.setArguments(args);
        return fragment;
    }

    private String loadContent() {
        String decoded = AppUtils.readGrammarFile(getContext(), fileName);
        // If UTF-8 decoding throws, the result stays empty and the page shows only the head and
        // tail.
        String result = "";
        try {
            byte[] data = AppUtils.hexToBytes(decoded);
            data = Sample.read(getContext(), data, 1);
            result = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        AppUtils.configureWebView(webView);
        String html = loadContent();
        webView.loadDataWithBaseURL("file:///android_asset/", htmlHead + html + htmlTail,
                "text/html; charset=utf-8", "utf-8", null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fileName = getArguments().getString("FileTopic");
        topicName = getArguments().getString("Name_Topic");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.content_grammar_fragment, container, false);
        webView = (WebView) v.findViewById(R.id.webview_content);
        return v;
    }
}
