/*
 * An Android screen that translates typed text in a chat layout, in one of two directions, and
 * keeps every successful exchange as a saved chat entry. onCreate turns the configured language
 * names into codes and wires the buttons. Each send starts a background task that fetches and
 * parses a translation through readJSON, saves it to both the HelperDataBase history and the Room
 * chathead table, and clears the input. Each task's onPostExecute then starts
 * MyAsyncTask_LoadChatheads, which reads all saved entries and replaces the RecyclerView adapter.
 * The tasks and handlers share currentLang, inputText, translatedText and the two language codes.
 */
package translate.englisharabictranslator.arabicenglishtranslate.translator.TD_fastchattranslator;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;

import translate.englisharabictranslator.arabicenglishtranslate.R;
import translate.englisharabictranslator.arabicenglishtranslate.TD_translator_KConfig;
import translate.englisharabictranslator.arabicenglishtranslate.TD_translator_SnapGlobal;
import translate.englisharabictranslator.arabicenglishtranslate.translator.TD_db.TD_translator_HelperDataBase;
import translate.englisharabictranslator.arabicenglishtranslate.translator.TD_utils.TD_translator_TranslatorConstants;

import world.snacks.hub.Pizza;

public class TD_translator_FastChatTranslator extends AppCompatActivity {

    // "es" translates source to target, "se" the other way round
    String currentLang = "es";
    /**
     * Chooses what a touch on the input box does to the soft keyboard: 1 toggles it, 2 hides it,
     * and any other value leaves it alone.
     */
    private int keyboardMode = 0;
    RecyclerView chatList;
    /**
     * inputText is the box contents read when a send button is pressed, and the background tasks
     * save it as the entry's source text.
     */
    String inputText, translatedText;
    EditText inputBox;
    ImageView sendButton, reverseSendButton;
    /**
     * Replaced on each load by MyAsyncTask_LoadChatheads and then passed to a new adapter.
     */
    List<TD_translator_SnapChathead> chatheads;
    /**
     * Codes resolved once in onCreate from the configured language names. Each direction uses them
     * in the URL, with sl and tl swapped for the reverse direction.
     */
    String sourceLangCode, targetLangCode;


    /**
     * Returns true only when there is an active network that is connected or connecting. With no
     * active network, getActiveNetworkInfo gives null and the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Pizza.Interstial_Counted(this);

        setContentView(R.layout.gad_activity_chat_translator);

        Pizza.Native(this, findViewById(R.id.banner), 1);
        ImageView goback = findViewById(R.id.goback);
        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        chatList = findViewById(R.id.rec_chat);
        sendButton = findViewById(R.id.etos);
        reverseSendButton = findViewById(R.id.stoe);
        inputBox = findViewById(R.id.edittext);
        TextView txt1 = findViewById(R.id.type1);
        TextView txt2 = findViewById(R.id.type2);
        LinearLayout swap = findViewById(R.id.swipe);


        // The labels start in forward order to match currentLang "es", and the swap and reverse
        // handlers rewrite them whenever the direction changes.
        txt1.setText(TD_translator_KConfig.sourceLang);
        txt2.setText(TD_translator_KConfig.targetLang);
        currentLang = "es";


        // All_languages and languages_code are parallel arrays, so the index of the matching name
        // selects the code. For example, a name at index 3 gives languages_code[3]. If no name
        // matches, the code stays null.
        for (int i = 0; i < TD_translator_TranslatorConstants.All_languages.length; i++) {
            if (TD_translator_TranslatorConstants.All_languages[i].equals(TD_translator_KConfig.sourceLang)) {
                sourceLangCode = TD_translator_TranslatorConstants.languages_code[i];
                break;
            }
        }

        for (int i = 0; i < TD_translator_TranslatorConstants.All_languages.length; i++) {
            if (TD_translator_TranslatorConstants.All_languages[i].equals(TD_translator_KConfig.targetLang)) {
                targetLangCode = TD_translator_TranslatorConstants.languages_code[i];
                break;
            }
        }




        // Toggling changes only the labels and which task the main button starts. The two language
        // codes stay as resolved.
        swap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentLang.equals("es")) {

                    currentLang = "se";
                    txt1.setText(TD_translator_KConfig.targetLang);
                    txt2.setText(TD_translator_KConfig.sourceLang);
                } else {

                    currentLang = "es";
                    txt2.setText(TD_translator_KConfig.targetLang);
                    txt1.setText(TD_translator_KConfig.sourceLang);
                }
            }
        });


        // Returning false lets the EditText still handle the touch itself, so focus and cursor
        // placement work as usual.
        inputBox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (keyboardMode == 1) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    }

                } else if (keyboardMode == 2) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputBox.getWindowToken(), 0);
                }
                return false;
            }
        });


        // Empty input only shows a toast and starts no task. Text made only of spaces is not
        // empty, so it is sent.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentLang.equals("es")) {
                    inputText = inputBox.getText().toString();
                    if (!inputText.equals("")) {
                        new MyAsyncTask_SourceToTarget().execute(inputText);
                    } else {
                        Toast.makeText(TD_translator_FastChatTranslator.this, "Please Write Something......", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    inputText = inputBox.getText().toString();
                    if (!inputText.equals("")) {
                        new MyAsyncTask_TargetToSource().execute(inputText);
                    } else {
                        Toast.makeText(TD_translator_FastChatTranslator.this, "Please Write Something......", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // This button always forces the reverse direction and leaves currentLang at "se", with the
        // labels to match. Later presses of the main button also run in reverse until swap toggles
        // the direction back.
        reverseSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentLang = "se";
                txt1.setText(TD_translator_KConfig.targetLang);
                txt2.setText(TD_translator_KConfig.sourceLang);
                inputText = inputBox.getText().toString();
                if (!inputText.equals("")) {
                    new MyAsyncTask_TargetToSource().execute(inputText);
                } else {
                    Toast.makeText(TD_translator_FastChatTranslator.this, "Please Write Something......", Toast.LENGTH_SHORT).show();
                }
            }
        });


        LinearLayoutManager mlayoutmanager = new LinearLayoutManager(TD_translator_FastChatTranslator.this);
        // Stacking from the end anchors the list at the bottom, so the newest entries are visible
        // first, as in a chat.
        mlayoutmanager.setStackFromEnd(true);
        chatList.setLayoutManager(mlayoutmanager);
        chatList.setItemAnimator(new DefaultItemAnimator());


        // Loads the saved history when the screen opens, so earlier entries appear before any new
        // translation.
        MyAsyncTask_LoadChatheads runner = new MyAsyncTask_LoadChatheads();
        runner.execute("");


    }

    /**
     * Blocking HTTP GET that returns the response body with its lines joined and no separators
     * between them, so it is called only from background tasks. A null response or a non-200
     * status returns an empty string, and a non-200 status also shows a toast. An exception
     * appends the "[\"ERROR\"]" marker that the tasks check for.
     */
    public String readJSON(String url) {
        StringBuilder builder = new StringBuilder();

        try {
            DefaultHttpClient client = new DefaultHttpClient();
            HttpGet get = new HttpGet(url);

            HttpResponse response = client.execute(get);
            if (response == null) {
                Log.d("JSON", "Failed to download file");

            } else if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(content));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                content.close();
            } else {
                // This method runs on a background thread, and a Toast must be shown from the UI
                // thread, so the toast is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TD_translator_FastChatTranslator.this, "Some thing went wrong.", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            Log.e("readJSON", e.getLocalizedMessage());
            builder.append("[\"ERROR\"]");
        }

        return builder.toString();

    }

    /**
     * Translates from the source code to the target code. Its return value is "" when nothing was
     * translated, null on an exception, and the translation otherwise.
     */
    private class MyAsyncTask_SourceToTarget extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
        }


        @Override
        public String doInBackground(String... params) {


            String translation = null;
            try {

                // Encoding keeps spaces and non-ASCII characters valid inside the query, so for
                // example "good morning" becomes "good+morning".
                String text = URLEncoder.encode(params[0], "UTF-8");
                // sl is the language of the input and tl the language of the output. dt=t asks for
                // the translated text segments that the parsing below reads.
                String url = TD_translator_KConfig.translateHost + "/translate_a/single?" +
                        "client=gtx&" +
                        "sl=" + sourceLangCode +
                        "&tl=" + targetLangCode +
                        "&dt=t&ie=UTF-8&oe=UTF-8" +
                        "&q=" + text;

                String str = readJSON(url);

                Log.e("str11str11", "=" + str);




                // Only the exception marker is caught here. An empty body from a non-200 status
                // fails in the JSONArray constructor instead and ends in the catch below with an
                // empty translation.
                if (!str.equals("[\"ERROR\"]")) {
                    try {
                        JSONArray resultJsonArray = new JSONArray(str);
                        translation = "";
                        // The first element of the response holds one array per segment, and
                        // element 0 of each is the translated piece. For example, [[["Hola
                        // ",...],["mundo",...]]] gives "Hola mundo".
                        JSONArray resultJsonArray2 = resultJsonArray.getJSONArray(0);
                        for (int i = 0; i < resultJsonArray2.length(); i++) {

                            translation += resultJsonArray2.getJSONArray(i).getString(0);

                        }
                        // Writes a history record with the language names in forward order: source
                        // name, input, target name, translation.
                        TD_translator_HelperDataBase helperDataBase = new TD_translator_HelperDataBase(TD_translator_FastChatTranslator.this);
                        helperDataBase.InsertRecord("Translation_Data", TD_translator_KConfig.sourceLang, params[0], TD_translator_KConfig.targetLang, translation);

                    } catch (Exception exc) {
                        Log.e("unused", "=" + exc.getMessage());
                        translation = "";
                    }
                } else {
                    translation = "";
                }

                Log.e("etos", "=" + translation);

                // Only a non-empty translation is saved and clears the box. The clearing is posted
                // to the UI thread because views cannot be changed from doInBackground.
                if (!TextUtils.isEmpty(translation)) {
                    translatedText = translation;
                    TD_translator_SnapChatheadDao chatheadDao = TD_translator_SnapGlobal.getMyDatabase().ChatheadDao();
                    TD_translator_SnapChathead chathead = new TD_translator_SnapChathead();
                    // Saves the direction flag ("es" or "se") as it stands when this line runs, so
                    // the list can tell the two directions apart.
                    chathead.language = currentLang;
                    chathead.sourceText = inputText;
                    chathead.translatedText = translatedText;

                    chatheadDao.insertUser(chathead);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            inputBox.setText("");
                        }
                    });
                } else {
                    return "";
                }


            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return translation;
        }


        @Override
        public void onPostExecute(String result) {
            // The result is not checked, so the list is reloaded after every attempt, whether it
            // worked or failed.
            MyAsyncTask_LoadChatheads runner = new MyAsyncTask_LoadChatheads();
            runner.execute("");
        }

    }

    /**
     * Mirror of the forward task: sl and tl are swapped, and the history record stores the target
     * name first.
     */
    private class MyAsyncTask_TargetToSource extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
        }


        @Override
        public String doInBackground(String... params) {
            String translation = null;


            try {
                String text = URLEncoder.encode(params[0], "UTF-8");
                String url = TD_translator_KConfig.translateHost + "/translate_a/single?" +
                        "client=gtx&" +
                        "sl=" + targetLangCode +
                        "&tl=" + sourceLangCode +
                        "&dt=t&ie=UTF-8&oe=UTF-8" +
                        "&q=" + text;

                String str = readJSON(url);


                if (!str.equals("[\"ERROR\"]")) {
                    try {
                        JSONArray resultJsonArray = new JSONArray(str);
                        translation = "";
                        JSONArray resultJsonArray2 = resultJsonArray.getJSONArray(0);
                        for (int i = 0; i < resultJsonArray2.length(); i++) {
                            translation += resultJsonArray2.getJSONArray(i).getString(0);
                        }

                        TD_translator_HelperDataBase helperDataBase = new TD_translator_HelperDataBase(TD_translator_FastChatTranslator.this);
                        // The names are reversed compared with the forward task, because the input
                        // here is in the target language.
                        helperDataBase.InsertRecord("Translation_Data", TD_translator_KConfig.targetLang, params[0], TD_translator_KConfig.sourceLang, translation);

                    } catch (Exception exc) {
                        Log.e("unused", "=" + exc.getMessage());
                        translation = "";
                    }
                } else {
                    translation = "";
                }


                Log.e("stoe", "=" + translation);

                if (!TextUtils.isEmpty(translation)) {

                    translatedText = translation;
                    TD_translator_SnapChatheadDao chatheadDao = TD_translator_SnapGlobal.getMyDatabase().ChatheadDao();
                    TD_translator_SnapChathead chathead = new TD_translator_SnapChathead();
                    chathead.language = currentLang;
                    chathead.sourceText = inputText;
                    chathead.translatedText = translatedText;

                    chatheadDao.insertUser(chathead);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            inputBox.setText("");
                        }
                    });
                } else {
                    return "";
                }


            } catch (Exception e) {
                e.printStackTrace();
                Log.e("fffffff", "" + e.getMessage());
                return null;
            }
            return translation;
        }


        @Override
        public void onPostExecute(String result) {

            MyAsyncTask_LoadChatheads runner = new MyAsyncTask_LoadChatheads();
            runner.execute("");
        }

    }

    /**
     * Reloads every saved chat entry from Room and rebuilds the list adapter from them.
     */
    private class MyAsyncTask_LoadChatheads extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Starts from a fresh empty list on the UI thread, so if the query throws, the adapter
            // gets an empty list.
            chatheads = new ArrayList<>();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                TD_translator_SnapChatheadDao chatheadDao = TD_translator_SnapGlobal.getMyDatabase().ChatheadDao();
                // Runs off the main thread, because by default Room rejects queries made on the
                // main thread.
                chatheads = chatheadDao.getAllData();
                Log.e("dddddddd", "" + chatheads.size());
            } catch (Exception e) {
                return null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A new adapter is set on each load instead of the old one being updated, so the whole
            // list is rebound each time.
            TD_translator_ChatHeadAdapter chatHeadAdapter = new TD_translator_ChatHeadAdapter(TD_translator_FastChatTranslator.this, chatheads);
            chatList.setAdapter(chatHeadAdapter);

        }
    }
}
