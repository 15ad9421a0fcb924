package com.ixtezo.pk.network;

import android.content.Context;
import android.os.AsyncTask;

import com.ixtezo.pk.api.ApiClient;
import com.ixtezo.pk.api.ApiService;
import com.ixtezo.pk.database.CategoryDao;
import com.ixtezo.pk.database.CategoryDatabase;
import com.ixtezo.pk.models.category.Category;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page (10) of categories (wp/v2/categories) and keeps the ones shown (not hidden) in
 * CategoryDatabase for offline use: page 1 replaces what was stored, later pages add to it. load()
 * only enqueues the request; the listener is called on the main thread.
 */
public class CategoryLoader {
    private final ApiService apiService;
    private final Context context;
    private CategoryLoadListener listener;
    private int page = 1;

    public interface CategoryLoadListener {
        void onCategoriesLoaded(List<Category> list, int totalPages);

        void onError(String error);
    }

    public CategoryLoader(ApiService apiService, Context context) {
        this.apiService = apiService;
        this.context = context.getApplicationContext();
    }

    public void setListener(CategoryLoadListener listener) {
        this.listener = listener;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void load() {
        final int requested = page;
        apiService.getCategories(page, 10).enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                if (response.isSuccessful()) {
                    new StoreTask(requested == 1, response.body()).execute();
                    listener.onCategoriesLoaded(response.body(), ApiClient.totalPages(response));
                } else {
                    listener.onError(response.code() + " " + response.message());
                }
            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /** Writes a loaded page to CategoryDatabase off the main thread. */
    private class StoreTask extends AsyncTask<Void, Void, Void> {
        private final boolean replace;
        private final List<Category> categories = new ArrayList<>();

        StoreTask(boolean replace, List<Category> loaded) {
            this.replace = replace;
            // As in the online list, a category whose hidden flag is "on" is left out.
            for (Category category : loaded) {
                if (!"on".equals(category.getFields().getMeta().getHidden()))
                    categories.add(category);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            CategoryDao dao = CategoryDatabase.getInstance(context).getCategoryDao();
            if (replace) {
                dao.insertAll(categories);
            } else {
                dao.addAll(categories);
            }
            return null;
        }
    }
}
