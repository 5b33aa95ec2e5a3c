/*
 * Shows one category of frame or background images as a grid and opens the chosen image for
 * editing or lets the user download it. Positions 0 and 1 are bundled drawables; positions from 2
 * onward are drawn from image URLs that GetImages fetches from a server JSON file, plus images
 * saved in the local database. onCreateView reads the category from the arguments, picks the
 * column count, attaches FramesAdapter and starts GetImages, whose onPostExecute refreshes the
 * adapter. Download clicks go to the host activity through onSomeDownloadListener, which the host
 * must implement. After the host stores an image it can call updateAdapter. onDestroy sets
 * destroyed so that any later bind clears its holder instead of loading.
 */
package com.dalladex.natureeditor;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FramesCat extends Fragment {
    /**
     * Created in onCreateView and set to null in onDestroy; GetImages and updateAdapter check it
     * for null before refreshing.
     */
    FramesAdapter adapter;
    RecyclerView recyclerView;
    DataBaseForSingleFrame dbHelper;
    /**
     * The "baby" default is always replaced by the "name" argument in onCreateView before any bind
     * or fetch reads it.
     */
    String categoryName="baby";
    int screenWidth;
    int screenHeight;
    /**
     * Recomputed in inches on every bind; it chooses between the 260dp and 220dp row heights.
     */
    double screenDiagonal;
    String catType;
    /**
     * Assigned in onAttach, which throws unless the host context implements
     * onSomeDownloadListener, so download clicks can call it without a null check.
     */
    onSomeDownloadListener downloadListener;

    /**
     * Filled by GetImages in JSON array order; entry i is drawn at adapter position i + 2, because
     * the first two positions use bundled drawables.
     */
    ArrayList<String> imageUrls=new ArrayList<>();
    /**
     * Single JSON document for all categories; GetImages reads the array stored under the current
     * category name.
     */
    String jsonUrl = HttpHandler.SERVER + "/natureeditor/natureeditor.json";

    /**
     * Both values travel in the argument bundle rather than in fields, so onCreateView reads them
     * again whenever the view is rebuilt.
     */
    public static FramesCat newInstance(String name,String getCatType) {
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("getCatType",getCatType);
        FramesCat fragment = new FramesCat();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context){
        super.onAttach(context);
        if (context instanceof onSomeDownloadListener) {
            downloadListener = (onSomeDownloadListener) context;
        }
        else {
            throw new RuntimeException(context.toString() + " must implement OnViewClickedListener");
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance survives configuration changes, so onCreate and onDestroy run only
        // when the fragment is really removed, while onCreateView, and with it the fetch, runs
        // again for each new view.
        setRetainInstance(true);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_one, container, false);

        recyclerView = rootView.findViewById(R.id.recyclerview1);
        dbHelper=new DataBaseForSingleFrame(getActivity().getApplicationContext());

        // Read here rather than in onCreate, so categoryName is set before the layout-manager
        // switch, the adapter and GetImages use it.
        categoryName = getArguments().getString("name");
        catType = getArguments().getString("getCatType");

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        System.out.println("###@@!@@@@##@@@@@@@@@"+categoryName);
        // Each category whose cells are sized to half the screen width in onBindViewHolder gets
        // two columns; every other category gets one full-width column.
        RecyclerView.LayoutManager layoutManager = null;
       switch (categoryName){
           case "car":
               layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
               break;
           case "sky":
               layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
               break;

           case "cake":
               layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
               break;

           case "cupcoffee":
               layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
               break;

           case "nature_frame":
               layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
               break;

           case "fire":
               layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
               break;

           default:
               layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 1);
       }
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FramesAdapter(getActivity().getApplicationContext());
        recyclerView.setAdapter(adapter);
        // The fetch runs each time the view is created; onPreExecute empties imageUrls first so a
        // second run does not append duplicates.
        new GetImages().execute();

        return rootView;
    }
    @Override
    public void onDestroy() {
        // Clearing state goes together with destroyed = true, so binds that still arrive after
        // this point take the clearMemory branch instead of reading these fields.
        categoryName=null;
        imageUrls.clear();
        jsonUrl=null;
        dbHelper = null;
        screenWidth=0;
        screenHeight=0;
        screenDiagonal=0;
        catType =null;
        destroyed=true;
        System.out.println("#@####@@##@###### onDes");
        // The adapter is notified after destroyed is set, so the rebinding it triggers clears each
        // holder's views before the references are dropped.
        if(adapter!=null){
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
            recyclerView = null;
            adapter=null;
        }

        freeMemory();
        // Removes the whole application cache directory, not only files this fragment wrote.
        deleteCache(getActivity().getApplicationContext());
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();

        super.onDestroy();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    boolean destroyed=false;

    /**
     * Decodes the whole array; BitmapFactory returns null when the bytes are not a supported image
     * format.
     */
    private Bitmap convertToBitmap(byte[] bytes){

        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

    }

    /**
     * Flags are stored under keyPrefix followed by the position, so keyPrefix "frame" with position 3 reads
     * "frame3" from "Button_Points". A missing key yields false, because parseBoolean(null) is
     * false.
     */
    public boolean GetButtonPoints(String keyPrefix,int position){
        String key=keyPrefix+position;
        SharedPreferences getPrefs=getActivity().getSharedPreferences("Button_Points", Context.MODE_PRIVATE);
        //check stored boolean
        boolean checkName=getPrefs.getBoolean(key,Boolean.parseBoolean(null));
        System.out.println("%%%%%%%%%%%%%%% checkName"+checkName);
        return checkName;
    }

    //////////////////////////////////////////ADAPTER//////////////////////////////////////////
    public class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.MyViewHolder> {
        Context context;

        public FramesAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridframeslist, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public long getItemId(int position) {
            // Ids are the positions themselves, so an item's id changes if items are ever inserted
            // or removed.
            return position;
        }

        // every position gets its own view type, so holders are not recycled across positions
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
            // Every bind for a destroyed fragment goes to clearMemory; otherwise the cell size is
            // set from the category, then the database state, the click handlers and the image
            // source.
            System.out.println("wertgfgffggfgffdfsdfs"+categoryName);
            if(!destroyed) {
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                screenWidth = metrics.widthPixels;
                screenHeight = metrics.heightPixels;
                // screen diagonal in inches
                float heightInches = screenHeight / metrics.ydpi;
                float widthInches = screenWidth / metrics.xdpi;
                screenDiagonal = Math.sqrt(widthInches * widthInches + heightInches * heightInches);

                switch (categoryName) {
                    // nature_bg is not among the two-column categories, so its cells span the full
                    // screen width.
                    case "nature_bg":
                        /////////////////////////setting height and width of root layout///////////////////////
                        if (position == 7) {
                            holder.rootLayout.getLayoutParams().width = 0;
                            holder.rootLayout.getLayoutParams().height = 0;
                        } else {
                            ///////////////////////height of image view////////////////////////
                            int bgHeight;
                            if (screenDiagonal >= 6.8) {
                                // dp to pixels, rounded by adding 0.5 before the int cast, e.g. at
                                // density 2.75, 220dp becomes 605.5, truncated to 605 px.
                                bgHeight = (int) (260 * getActivity().getApplicationContext().getResources().getDisplayMetrics().density + 0.5f);
                            } else {
                                bgHeight = (int) (220 * getActivity().getApplicationContext().getResources().getDisplayMetrics().density + 0.5f);
                            }
                            holder.imageView.getLayoutParams().width = screenWidth;
                            holder.imageView.getLayoutParams().height = bgHeight;

                            /////////////////////////height of root layout/////////////////////////

                            holder.rootLayout.getLayoutParams().width = screenWidth;

                            holder.rootLayout.getLayoutParams().height = bgHeight;
                        }
                        break;
                    case "nature_frame":
                        // Square cells of half the screen width match the two-column grid set up
                        // in onCreateView.
                        holder.imageView.getLayoutParams().width = screenWidth / 2;
                        holder.imageView.getLayoutParams().height = screenWidth / 2;

                        holder.rootLayout.getLayoutParams().width = screenWidth / 2;
                        holder.rootLayout.getLayoutParams().height = screenWidth / 2;
                        break;

                    case "cupcoffee":
                        holder.imageView.getLayoutParams().width = screenWidth / 2;
                        holder.imageView.getLayoutParams().height = screenWidth / 2;

                        holder.rootLayout.getLayoutParams().width = screenWidth / 2;
                        holder.rootLayout.getLayoutParams().height = screenWidth / 2;
                        break;
                    // car, sky, cake and fire cells are half the screen wide and half the screen
                    // tall, so they come out portrait-shaped on a portrait screen.
                    case "car":
                        holder.imageView.getLayoutParams().width = screenWidth / 2;
                        holder.imageView.getLayoutParams().height = screenHeight / 2;

                        holder.rootLayout.getLayoutParams().width = screenWidth / 2;
                        holder.rootLayout.getLayoutParams().height = screenHeight / 2;
                        break;

                    // sky has no break and runs through the cake and fire cases; both set the same
                    // half-width, half-height sizes, and the fire case's break ends it.
                    case "sky":
                        System.out.println("wertgfgffggfgffdfsdfs"+categoryName);
                    case "cake":
                        holder.imageView.getLayoutParams().width = screenWidth / 2;
                        holder.imageView.getLayoutParams().height = screenHeight / 2;

                        holder.rootLayout.getLayoutParams().width = screenWidth / 2;
                        holder.rootLayout.getLayoutParams().height = screenHeight / 2;

                    case "fire":
                        holder.imageView.getLayoutParams().width = screenWidth / 2;
                        holder.imageView.getLayoutParams().height = screenHeight / 2;

                        holder.rootLayout.getLayoutParams().width = screenWidth / 2;
                        holder.rootLayout.getLayoutParams().height = screenHeight / 2;
                        break;

                    default:
                        // Same diagonal-based 260dp or 220dp height as nature_bg, for every
                        // one-column category that has no case of its own.
                        int catheight;
                        if (screenDiagonal >= 6.8) {
                            catheight = (int) (260 * getActivity().getApplicationContext().getResources().getDisplayMetrics().density + 0.5f);
                        } else {
                            catheight = (int) (220 * getActivity().getApplicationContext().getResources().getDisplayMetrics().density + 0.5f);
                        }

                        holder.imageView.getLayoutParams().width = screenWidth;
                        holder.imageView.getLayoutParams().height = catheight;

                        holder.rootLayout.getLayoutParams().width = screenWidth;
                        holder.rootLayout.getLayoutParams().height = catheight;
                }


                holder.getAdapterPosition();

                // The database is opened and closed around every single lookup; the key has the
                // form category_position, e.g. "car_5".
                dbHelper.Open();

                // A returned name equal to the key means this position's image is already stored
                // locally.
                final String storedName = dbHelper.ExistTrendyName(categoryName + "_" + position);

                dbHelper.Close();

                // Positions 0 and 1 always show their bundled drawable, so they never show the
                // download panel.
                if (position >= 2) {

                    // Not stored yet: the image view is hidden and the download panel with its
                    // button is shown instead.
                    if (!storedName.equals(categoryName + "_" + position)) {
                        holder.imageView.setBackgroundColor(Color.parseColor("#00ffffff"));
                        holder.imageView.setVisibility(View.GONE);
                        holder.downloadLayout.setVisibility(View.VISIBLE);

                    } else {
                        System.out.println("ertrtrtrtghggfg" + categoryName + "_" + position);
                        RequestOptions options = new RequestOptions().override(screenWidth, screenHeight);
                        // Stored images are loaded from the database entry under the same
                        // category_position key.
                        Glide.with(getActivity().getApplicationContext())
                                .load(dbHelper.RetrieveImagesFromDB(categoryName + "_" + position))
                                .placeholder(R.drawable.progressloading)
                                .into(holder.imageView);
                        holder.imageView.setBackgroundColor(Color.parseColor("#ffffff"));
                        holder.imageView.setVisibility(View.VISIBLE);
                        holder.downloadLayout.setVisibility(View.GONE);
                    }
                } else {

                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.downloadLayout.setVisibility(View.GONE);
                }


                /////////// On Click Listener for Download Button //////////

                holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a connected network only a toast is shown; with one, the host
                        // receives the position and the category and performs the download.
                        if(isConnectingToInternet()) {
                            final int pos = position;
                            // The switch has only a default branch, so every category forwards to
                            // the listener in the same way.
                            switch (categoryName) {


                                default:

                                    System.out.println("rtyetytyuryj" + pos);
                                    downloadListener.someDownloadEvent(pos, categoryName);

                            }
                        }
                        else
                        Toast.makeText(getActivity().getApplicationContext(), "Please connect to Internet", Toast.LENGTH_SHORT).show();

                    }
                });
                holder.downloadProgress.setImageResource(R.drawable.download_2);

                // The position and category are sent to the opened screen as extras, so it can
                // find the same image.
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent;
                        // catType "back" sends every category to EditActivity with getCat
                        // "natureeditor"; other catTypes route by category below.
                        if (!catType.equals("back")) {

                            switch (categoryName) {

                                // The six categories with their own case here are the same six
                                // that get two columns, and they open PortraitActivity.
                                case "car":
                                    // Opening is skipped when another package's activity is on top
                                    // of the task list, so a tap that lands during a switch away
                                    // does not reopen this app.
                                    if (!isApplicationSentToBackground(getActivity().getApplicationContext())) {
                                        intent = new Intent(getActivity().getApplicationContext(), PortraitActivity.class);
                                        intent.putExtra("position", position);
                                        intent.putExtra("categoryname", categoryName);
                                        // REORDER_TO_FRONT brings an existing PortraitActivity
                                        // instance forward instead of stacking a second one.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                        startActivity(intent);
                                    }


                                    break;


                                case "sky":
                                    if (!isApplicationSentToBackground(getActivity().getApplicationContext())) {
                                        intent = new Intent(getActivity().getApplicationContext(), PortraitActivity.class);
                                        intent.putExtra("position", position);
                                        intent.putExtra("categoryname", categoryName);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                        startActivity(intent);
                                    }

                                    break;
                                case "cake":
                                    if (!isApplicationSentToBackground(getActivity().getApplicationContext())) {


                                        intent = new Intent(getActivity().getApplicationContext(), PortraitActivity.class);

                                        intent.putExtra("position", position);
                                        intent.putExtra("categoryname", categoryName);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                        startActivity(intent);
                                    }
                                    break;
                                case "cupcoffee":
                                    if (!isApplicationSentToBackground(getActivity().getApplicationContext())) {
                                        intent = new Intent(getActivity().getApplicationContext(), PortraitActivity.class);

                                        intent.putExtra("position", position);
                                        intent.putExtra("categoryname", categoryName);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                        startActivity(intent);
                                    }

                                    break;

                                case "nature_frame":
                                    if (!isApplicationSentToBackground(getActivity().getApplicationContext())) {
                                        intent = new Intent(getActivity().getApplicationContext(), PortraitActivity.class);

                                        intent.putExtra("position", position);
                                        intent.putExtra("categoryname", categoryName);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                        startActivity(intent);
                                    }

                                    break;

                                case "fire":
                                    if (!isApplicationSentToBackground(getActivity().getApplicationContext())) {
                                        intent = new Intent(getActivity().getApplicationContext(), PortraitActivity.class);

                                        intent.putExtra("position", position);
                                        intent.putExtra("categoryname", categoryName);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                        startActivity(intent);
                                    }

                                    break;


                                    // Every other category opens EditActivity with getCat
                                    // "singleframe".
                                    default:
                                        if (!isApplicationSentToBackground(getActivity().getApplicationContext())) {
                                            intent = new Intent(getActivity().getApplicationContext(), EditActivity.class);

                                            intent.putExtra("position", position);
                                            intent.putExtra("getCat", "singleframe");
                                            intent.putExtra("categoryname", categoryName);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                            startActivity(intent);
                                        }


                            }
                        }
                        else if (!isApplicationSentToBackground(getActivity().getApplicationContext())) {
                            intent = new Intent(getActivity().getApplicationContext(), EditActivity.class);

                            intent.putExtra("position", position);
                            intent.putExtra("getCat", "natureeditor");
                            intent.putExtra("categoryname", categoryName);
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(intent);
                        }
                    }
                });

                RequestOptions options;
                if (position < 2) {
                    // Bundled drawables are looked up by name with a 1-based suffix: position 0
                    // gives category_1 and position 1 gives category_2. getIdentifier returns 0
                    // when no such drawable exists.
                    int drawableId = getResources().getIdentifier(categoryName + "_" + (position + 1), "drawable", getActivity().getPackageName());
                    options = new RequestOptions().override(screenWidth, screenHeight);

                    Glide.with(getActivity().getApplicationContext())
                            .load(drawableId)
                            .placeholder(R.drawable.progressloading)
                            .into(holder.imageView);

                    holder.imageView.setBackgroundColor(Color.parseColor("#ffffff"));

                } else {

                    // Shifts past the two bundled items, so adapter position 2 reads imageUrls[0].
                    int tempPos = position - 2;
                    System.out.println("rffdfdfgdfgdfgdfssa" + tempPos);
                    // Positions with no URL yet are skipped, e.g. with 5 URLs, positions 2 to 6
                    // (indexes 0 to 4) load and position 7 does not. An empty list skips all of
                    // them until GetImages finishes.
                    if (imageUrls.size() < 0 || position > imageUrls.size() + 1) {
                    } else {

                        // This makes the image view visible again even when the database branch
                        // above hid it for an image that is not stored yet.
                        holder.imageView.setVisibility(View.VISIBLE);
                        holder.downloadLayout.setBackgroundResource(0);
                        System.out.println("ewrgfgrterhy" + imageUrls.get(tempPos));
                        options = new RequestOptions().override(screenWidth, screenHeight);
                        // This load targets the same ImageView as the database load above, and
                        // Glide replaces a view's earlier request with the newer one.
                        Glide.with(getActivity().getApplicationContext())
                                .load(imageUrls.get(tempPos))
                                .placeholder(R.drawable.progressloading)
                                .into(holder.imageView);
                        holder.imageView.setBackgroundColor(Color.parseColor("#ffffff"));
                    }

                }
            }
            else {
                System.out.println("wertgfgffggfgffdfsdfs onDEs");
                // The fragment is gone, so the holder drops its references and empties its layouts
                // instead of loading an image.
                holder.clearMemory();
            }

        }


        @Override
        public int getItemCount() {
            // Counts include the two bundled items, so nature_frame's 12 leaves positions 2 to 11
            // for ten server URLs; unlisted categories get 20.
            switch (categoryName) {
                case "nature_frame":
                    return 12;

                case "cupcoffee":
                    return 15;

                case "hill_bg":
                    return 15;

                case "garden_bg":
                    return 15;

                case "waterfall_bg":
                    return 15;

                case "random_bg":
                    return 26;

                case "vfx":
                    return 21;

                case "waterfall":
                    return 21;


                case "animal_bg":
                    return 25;

                case "beach_bg":
                    return 19;

                case "road_bg":
                    return 19;

                case "city_bg":
                    return 10;


                case "fire":
                    return 26;

                case "movie_bg":
                    return 15;

                default:

                    return 20;
            }

        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            RelativeLayout downloadLayout;
            ImageButton downloadButton;
            RelativeLayout rootLayout;
            ImageView downloadProgress;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);

                imageView = itemView.findViewById(R.id.imageView1);
                downloadLayout = itemView.findViewById(R.id.show_downlaod_layout);
                downloadButton = itemView.findViewById(R.id.downlaod_button1);
                rootLayout = itemView.findViewById(R.id.cat_rootlayout);
                downloadProgress = itemView.findViewById(R.id.download_pro_button);

            }
            /**
             * Clears the image, drops the button and image references and removes the child views
             * of both layouts; it is only called for a destroyed fragment.
             */
            public void clearMemory(){
                downloadButton=null;
                imageView.setImageResource(0);
                imageView=null;
                downloadProgress=null;
                downloadLayout.removeAllViews();
                rootLayout.removeAllViews();

            }

        }
    }
    private class GetImages extends AsyncTask<Void,Void,Void> {

        @Override
        protected  Void doInBackground(Void... params) {
            HttpHandler httpHandler = new HttpHandler();


            // Making a request to url and getting response
            String jsonStr = httpHandler.makeServiceCall(jsonUrl);


            // A null response leaves imageUrls empty, so positions 2 and above stay without server
            // images.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // The category name is the JSON key. A missing key or an item without
                    // "image_url" throws JSONException, which is caught, and the URLs added before
                    // the error stay in the list.
                    JSONArray  categoryItems= jsonObj.getJSONArray(categoryName);

                    for (int i = 0; i < categoryItems.length(); i++) {
                        JSONObject item = categoryItems.getJSONObject(i);
                        String imageUrl=item.getString("image_url");
                        System.out.println("rfehyrtyhj"+imageUrl);
                        imageUrls.add(imageUrl);

                    }

                } catch (final JSONException e) {



                }
            }

            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The adapter is null once onDestroy has run, so a fetch that finishes later changes
            // nothing.
            if(adapter!=null)
            adapter.notifyDataSetChanged();
        }

        @Override
        protected void onPreExecute() {

            System.out.println("##### b Xmas Url size" + imageUrls.size());
            // Runs on the main thread before doInBackground, so each fetch starts from an empty
            // list.
            imageUrls.clear();
            System.out.println("##### a Xmas Url size" + imageUrls.size());
            super.onPreExecute();


        }
    }
    /**
     * True as soon as any network reports the CONNECTED state; false when there is no connectivity
     * service or no network info.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager)getActivity().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

        }
        return false;
    }
    /**
     * Checks only the top task: true when its top activity belongs to another package. An empty
     * list or any exception gives false, so the caller goes ahead and opens the screen.
     */
    public boolean isApplicationSentToBackground(final Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                String packageName = topActivity.getPackageName();
                if (!packageName.equals(context.getPackageName())) {
                    return true;
                }
            }
        }
        catch (Exception e){

        }
        return false;
    }
    /**
     * Deletes depth-first and stops at the first child that cannot be deleted, returning false. A
     * null path or one that is neither a file nor a directory also gives false.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir!= null && dir.isFile()) {

            return dir.delete();
        } else {
            return false;
        }
    }
    /**
     * Any exception from resolving or deleting the cache directory is swallowed, so the caller
     * gets no failure signal.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);

        } catch (Exception e) {}
    }
    /**
     * Only asks the runtime for finalization and garbage collection; the runtime decides when, or
     * whether, memory is freed.
     */
    public void freeMemory(){
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
    /**
     * Lets the host redraw the grid, e.g. after a download, so that newly stored images replace
     * the download panel.
     */
    public void updateAdapter(){
        if(adapter!=null)
        adapter.notifyDataSetChanged();
    }

}
