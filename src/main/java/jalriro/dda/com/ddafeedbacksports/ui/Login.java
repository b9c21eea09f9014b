/*
 * Screen that lists category names. onViewCreated calls fetchId, which sets up the RecyclerView
 * with a vertical layout and asks the hosting activity, cast to BaseApi, to fetch categories for
 * the argument "4". categoryFetched then reads the loaded category data from MainActivity, copies
 * each category name into a list and attaches a new CategoryAdapter. categoryFetched relies on
 * fetchId having run first, since recyclerView is assigned there. The host must be both a BaseApi
 * and a MainActivity.
 */
package jalriro.dda.com.ddafeedbacksports.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jalriro.dda.com.ddafeedbacksports.R;
import jalriro.dda.com.ddafeedbacksports.adapter.CategoryAdapter;
import jalriro.dda.com.ddafeedbacksports.base_classes.BaseApi;
import jalriro.dda.com.ddafeedbacksports.base_classes.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class Login extends BaseFragment {
    private static final String TAG = "Login";
    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    private List<String> listCategory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fetchId(view);

    }

    private void fetchId(View view) {
/*
*Task:-
*To find out the views id
*
* */
        recyclerView = view.findViewById(R.id.recycler_view_golf_complex);
        // A default LinearLayoutManager gives a vertical, single-column list, and it must be set
        // before the fetch result attaches the adapter.
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        ((BaseApi) getActivity()).callCtegoryAsyncTask("4");
    }

    private void setCategoryAdapter() {
        // The adapter receives the list built by categoryFetched, so each fetch replaces both the
        // list and the adapter.
        CategoryAdapter categoryAdapter = new CategoryAdapter(getActivity(), listCategory);
        recyclerView.setAdapter(categoryAdapter);
    }

    /**
     * Rebuilds the name list from scratch on every call.
     */
    public void categoryFetched() {
        listCategory = new ArrayList<>();
        // Copies names in cargo order: for example, three cargo entries yield three names at
        // indices 0 to 2.
        for (int i = 0; i < ((MainActivity) getActivity()).category.getCargo().size(); i++) {
            listCategory.add(((MainActivity) getActivity()).category.getCargo().get(i).getCATEGORYNAME());
        }
        setCategoryAdapter();
    }
}
