/*
 * Loads the sticker category list in two asynchronous steps. A Parse query finds the AppXML row
 * with the matching refCode and takes the URL of its jsonFile. A Volley GET of that URL then
 * returns JSON with an imageUrl prefix and a categories array. Each category becomes a
 * StickerCategoryPojo, and if there are any they appear in the main grid through a
 * StrickerGridViewAdapter that also gets the sub grid. getDetail starts the chain.
 */
package com.telrania.stylemensuites.GradiantSetting;

import android.content.Context;
import android.util.Log;
import android.widget.GridView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telrania.stylemensuites.MyApplication;
import com.telrania.stylemensuites.R;
import com.telrania.stylemensuites.utils.ImageUtils;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoadingSticker {

    private String TAG = "LOADING Background";
    protected Context context;
    // The other picture lists read their own row.
    protected int refCode = 309;
    /**
     * Set by the Parse callback just before the JSON request is made.
     */
    private String urlJsonObj;
    /**
     * Responses append to this list without clearing it, so it holds the categories from every
     * response this instance has handled.
     */
    private ArrayList<StickerCategoryPojo> stickerGridDataCategory = new ArrayList<>();

    public LoadingSticker(Context context) {
        this.context = context;
    }

    private void makeJsonObjectRequest(String url, final GridView mainGridView, final GridView subGridView) {

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());
                try {
                    // getString throws when imageUrl or categories is missing, and the catch below
                    // turns that into a toast.
                    String imageUrlPrefix = response.getString("imageUrl");
                    String categoriesText = response.getString("categories");
                    System.out.println("ICONURLLLL" + imageUrlPrefix);
                    System.out.println("APPURLLLL" + categoriesText);
                    JSONArray categoriesJson = response.getJSONArray("categories");
                    for (int i = 0; i < categoriesJson.length(); i++) {
                        StickerCategoryPojo category = new StickerCategoryPojo();
                        JSONObject categoryJson = categoriesJson.getJSONObject(i);
                        // Each field is optional. A missing key means that setter is never called.
                        if (categoryJson.has("name")) {
                            category.setName(categoryJson.getString("name"));
                        }
                        if (categoryJson.has("version")) {
                            category.setVersion(categoryJson.getString("version"));
                        }
                        if (categoryJson.has("image")) {
                            // The image value is relative and is joined to the prefix. For
                            // example, prefix "p/" and "a.png" give "p/a.png".
                            category.setImage(imageUrlPrefix + categoryJson.getString("image"));
                        }
                        if (categoryJson.has("packageId")) {
                            category.setPackageId(categoryJson.getString("packageId"));
                        }
                        if (categoryJson.has("id")) {
                            category.setId(categoryJson.getString("id"));
                        }
                        stickerGridDataCategory.add(category);
                        System.out.println("LISTTTTAPPSETTING" + stickerGridDataCategory);
                    }
                    // An empty array leaves the grid untouched.
                    if (stickerGridDataCategory.size() != 0) {
                        settingAdapterCategory(stickerGridDataCategory, mainGridView, subGridView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while parsing is shown with its message.
                    Toast.makeText(context, "Error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            // Network and HTTP errors are ignored, so the grid stays as it was.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Queued on the app-wide Volley queue, which performs the request off the main thread.
        MyApplication.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Replaces the stored list with result, hands it and both grids to a new
     * StrickerGridViewAdapter, and attaches that adapter to mGridView.
     */
    protected void settingAdapterCategory(ArrayList<StickerCategoryPojo> result, GridView mGridView, GridView subGridView) {
        this.stickerGridDataCategory = result;

        StrickerGridViewAdapter stickerAdapterCategory = new StrickerGridViewAdapter(context, R.layout.category_sticker_layout, this.stickerGridDataCategory);
        stickerAdapterCategory.setGridData(this.stickerGridDataCategory, mGridView, subGridView);
        mGridView.setAdapter(stickerAdapterCategory);
    }

    /**
     * selectKeys limits the fetch to the two JSON fields, and getFirstInBackground takes the first
     * row with this refCode. A ParseException, which Parse also reports when no row matches, skips
     * everything.
     */
    public void getDetail(final GridView mainGridView, final GridView subGridView) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
        query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
        query.whereEqualTo("refCode", refCode);
        query.getFirstInBackground(new GetCallback<ParseObject>() {
            @Override
            public void done(ParseObject object, ParseException e) {
                if (e == null) {
                    try {
                        System.out.println("json" + object.get("jsonFile"));
                        System.out.println("changetag" + object.get("jsonChangeTag"));

                        ParseFile jsonFile = (ParseFile) object.get("jsonFile");
                        urlJsonObj = jsonFile.getUrl();
                        System.out.println("PARSEOBJECTURLLL" + urlJsonObj);
                        ImageUtils imageUtils = new ImageUtils(context);
                        // Without a network the request is skipped and nothing is shown.
                        if (imageUtils.isNetworkAvailable()) {
                            makeJsonObjectRequest(urlJsonObj, mainGridView, subGridView);
                        }
                    } catch (IllegalStateException | NullPointerException eve) {
                        // A row without a usable jsonFile is shown as a toast, and no request is
                        // made.
                        Toast.makeText(context, "No File Avail", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }
}
