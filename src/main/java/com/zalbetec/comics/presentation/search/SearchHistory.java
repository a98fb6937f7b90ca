package com.zalbetec.comics.presentation.search;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The queries that led to an opened comic, newest first, kept in the app's preferences.
 */
public class SearchHistory {

  private static final String PREFERENCES_NAME = "search_history";
  private static final String KEY_QUERIES = "queries";
  private static final int MAX_QUERIES = 10;

  private final SharedPreferences preferences;

  public SearchHistory(Context context) {
    preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
  }

  private List<String> getQueries() {
    List<String> queries = new ArrayList<>();
    try {
      JSONArray array = new JSONArray(preferences.getString(KEY_QUERIES, "[]"));
      for (int i = 0; i < array.length(); i++) queries.add(array.getString(i));
    } catch (JSONException e) {
      queries.clear();
    }
    return queries;
  }

  /**
   * Puts the query first (a repeated query moves up instead of standing twice), keeps the newest
   * MAX_QUERIES and returns the stored list.
   */
  public List<String> addQuery(String query) {
    List<String> queries = getQueries();
    queries.remove(query);
    queries.add(0, query);
    while (queries.size() > MAX_QUERIES) queries.remove(queries.size() - 1);
    preferences.edit().putString(KEY_QUERIES, new JSONArray(queries).toString()).apply();
    return queries;
  }
}
