package com.sellero.app.content.activity.memberprofile.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;
import com.sellero.app.content.MyApplication;
import com.sellero.app.content.global.AppBuildInType;
import com.sellero.app.content.helper.AccountHelper;
import com.sellero.app.databinding.ActivityTypeSelectionBinding;
import com.sellero.app.databinding.LayoutItemTypeMultiSelectBinding;
import com.sellero.app.databinding.LayoutItemTypeSelectBinding;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.connection.ETKeyValuePairList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Full-screen list of the choices of one type (a profile field, or a report reason). A single
 * choice returns at once; a multi choice (interest, relationship) returns from the confirm menu.
 * The result carries "typeName", "typeVal" (labels joined by ", ") and "typeKey" (keys joined by
 * ",").
 */
public class TypeSelectionActivity extends AppCompatActivity {
    private ActivityTypeSelectionBinding binding;
    private String typeName = "";
    private String typeKey = "";
    private String typeTitle = "";
    private boolean isMultiSelection = false;

    private ETKeyValuePairList valPairList = new ETKeyValuePairList();
    private ArrayList<Integer> mSelectedItems = new ArrayList<>();
    private TypeAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTypeSelectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Intent intent = getIntent();
        if (intent.getStringExtra("typeName") != null) {
            typeName = intent.getStringExtra("typeName");
        }
        if (intent.getStringExtra("typeKey") != null) {
            typeKey = intent.getStringExtra("typeKey");
        }
        if (intent.getStringExtra("typeTitle") != null) {
            typeTitle = intent.getStringExtra("typeTitle");
        }
        binding.myToolbarTitle.setText(typeTitle);

        isMultiSelection = typeName.equals("interest") || typeName.equals("relationship") || typeName.equals("personality") || typeName.equals("lovercriteria");

        if (typeName.equals("gender")) {
            valPairList.add("male", getResources().getString(R.string.male));
            valPairList.add("female", getResources().getString(R.string.female));
        } else {
            Map<String, String> mapValues = AppBuildInType.SharedBuildType().getMapValue(typeName, null);
            if (mapValues != null) {
                for (String key : mapValues.keySet()) {
                    String value = mapValues.get(key);
                    if (value.equals("female")) {
                        value = getResources().getString(R.string.female);
                    } else if (value.equals("male")) {
                        value = getResources().getString(R.string.male);
                    }
                    valPairList.add(key, value);
                }
            } else if (!AccountHelper.SharedHelper(MyApplication.getApplication()).mIsReloadData) {
                // The type lists are not loaded yet: reload them for the next visit.
                AccountHelper.SharedHelper(MyApplication.getApplication()).mIsReloadData = true;
                AccountHelper.SharedHelper(MyApplication.getApplication()).doReopen();
            }
        }

        List<String> keys = Arrays.asList(typeKey.split("[,|]"));
        for (int i = 0; i < valPairList.size(); i++) {
            if (keys.contains(valPairList.get(i).key)) {
                mSelectedItems.add(i);
            }
        }

        mAdapter = new TypeAdapter();
        binding.typeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.typeRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "TypeSelectionActivity");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isMultiSelection) {
            getMenuInflater().inflate(R.menu.menu_type_select, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_confirm) {
            returnSelection();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onItemClicked(int position) {
        if (isMultiSelection) {
            if (mSelectedItems.contains(position)) {
                mSelectedItems.remove(Integer.valueOf(position));
            } else {
                mSelectedItems.add(position);
            }
            mAdapter.notifyItemChanged(position);
        } else {
            mSelectedItems.clear();
            mSelectedItems.add(position);
            mAdapter.notifyDataSetChanged();
            returnSelection();
        }
    }

    private void returnSelection() {
        String value = "";
        String key = "";
        for (Integer index : mSelectedItems) {
            value = value + (value.isEmpty() ? "" : ", ") + valPairList.get(index).value.toString();
            key = key + (key.isEmpty() ? "" : ",") + valPairList.get(index).key;
        }

        Intent returnIntent = new Intent();
        returnIntent.putExtra("typeName", typeName);
        returnIntent.putExtra("typeVal", value);
        returnIntent.putExtra("typeKey", key);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    private class TypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = isMultiSelection
                    ? LayoutItemTypeMultiSelectBinding.inflate(inflater, parent, false).getRoot()
                    : LayoutItemTypeSelectBinding.inflate(inflater, parent, false).getRoot();
            return new RecyclerView.ViewHolder(view) {};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            boolean selected = mSelectedItems.contains(position);
            TextView tvTypeSelect;
            if (isMultiSelection) {
                LayoutItemTypeMultiSelectBinding row = LayoutItemTypeMultiSelectBinding.bind(holder.itemView);
                row.ivSelected.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                tvTypeSelect = row.tvTypeSelect;
            } else {
                LayoutItemTypeSelectBinding row = LayoutItemTypeSelectBinding.bind(holder.itemView);
                row.rbSelect.setChecked(selected);
                row.rbSelect.setOnClickListener(v -> onItemClicked(holder.getAdapterPosition()));
                tvTypeSelect = row.tvTypeSelect;
            }
            tvTypeSelect.setText(valPairList.get(position).value.toString());
            holder.itemView.setOnClickListener(v -> onItemClicked(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return valPairList.size();
        }
    }
}
