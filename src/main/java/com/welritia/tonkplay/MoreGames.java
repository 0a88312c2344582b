package com.welritia.tonkplay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eveo.rummy.lin.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import utils.C;

public class MoreGames extends BaseActivity_New {
    private final C myData = C.getInstance();
    RecyclerView recyclerView;
    ArrayList<String> images, packages;
    GridLayoutManager gridLayoutManager;
    MoreGamesAdapter adapter;
    ProgressBar progressBar;
    Handler handler;
    Music_Manager musicManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);
        musicManager = Music_Manager.getInstance(getApplicationContext());
        // Data must run before SetRecycleData because it assigns recyclerView, which
        // SetRecycleData dereferences.
        Data();
        // getExtras() is used without a null check, so the starting Intent must carry extras.
        images = getIntent().getExtras().getStringArrayList("url");
        packages = getIntent().getExtras().getStringArrayList("cid");
        SetRecycleData();
    }

    private void SetRecycleData() {
        adapter = new MoreGamesAdapter(images, packages);
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Moves the list to the top of its parent's drawing order.
        recyclerView.bringToFront();
        recyclerView.setAdapter(adapter);
    }

    private void Data() {
        recyclerView = findViewById(R.id.recycler);
        ImageView back = findViewById(R.id.close);
        TextView title = findViewById(R.id.txt_title);
        progressBar = findViewById(R.id.progressBar);

        // The spinner is hidden at once, and nothing in this class shows it again.
        progressBar.setVisibility(View.GONE);

        //header
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) back.getLayoutParams();
        // Scales from a 1280x720 reference with truncating integer division: at Width 2340 the
        // close button is 2340*84/1280 = 153 px wide and 2340*83/1280 = 151 px high, both taken
        // from Width so it keeps its shape.
        layoutParams.width = (myData.Width * 84) / 1280;
        layoutParams.height = (myData.Width * 83) / 1280;
        layoutParams.rightMargin = (myData.Width * 20) / 1280;
        // Vertical values scale by Height over 720, for example 1080*10/720 = 15 px.
        layoutParams.topMargin = (myData.Height * 10) / 720;

        layoutParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
        layoutParams.height = (myData.Height * 100) / 720;


        // main layout
        layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        // The list takes 610/720 of Height, for example 1080*610/720 = 915 px.
        layoutParams.height = (myData.Height * 610) / 720;

        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, myData.getSize(40.0f));
        title.setTypeface(myData.typeface, Typeface.BOLD);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // overridePendingTransition replaces the default exit animation: R.anim.none for
                // the screen coming back and activity_gone for this one.
                finish();
                overridePendingTransition(R.anim.none, R.anim.activity_gone);
            }
        });
    }

    /**
     * A non-static inner class, so the click listener can call the activity's startActivity.
     * urlist sets the item count, and packagelist must be at least as long; otherwise a tap throws
     * IndexOutOfBoundsException, which the try block catches and logs.
     */
    public class MoreGamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        ArrayList<String> urlist, packagelist;

        MoreGamesAdapter(ArrayList<String> urlist, ArrayList<String> packagelist) {
            this.urlist = urlist;
            this.packagelist = packagelist;
        }

        @Override
        public @NonNull
        RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.moregames, parent, false);
            return new MyViewHolder(v);
        }

        /**
         * The lint suppression covers capturing position in the listener; that captured value is
         * the bind-time index, and this class never modifies either list.
         */
        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof MyViewHolder) {
                MyViewHolder viewHolder = (MyViewHolder) holder;
                // Picasso loads asynchronously and shows restore_new both while the image loads
                // and if it fails.
                Picasso.get().load(urlist.get(position))
                        .placeholder(R.drawable.restore_new)
                        .error(R.drawable.restore_new)
                        .into(viewHolder.img_app);

                viewHolder.img_app.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Music_Manager.buttonclick();
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagelist.get(position))));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return urlist.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public ImageView img_app;

            MyViewHolder(View v) {

                super(v);
                img_app = v.findViewById(R.id.img_app);
            }
        }
    }
}
