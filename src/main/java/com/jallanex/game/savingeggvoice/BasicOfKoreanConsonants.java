/*
 * Shows Korean letters as an expandable list of four groups (consonants, vowels, double consonants
 * and diphthongs) and plays a recorded sound when a letter row is tapped. onCreate turns each
 * resource table into a list of CAS items, each holding display text and a raw sound id. It
 * collects the four lists in the same order as the group titles and hands both to the inner
 * adapter. A child click maps the group index back to its list and passes the item's sound to
 * playSound, which keeps at most one MediaPlayer in the field that onDestroy releases.
 */
package com.jallanex.game.savingeggvoice;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class BasicOfKoreanConsonants extends AppCompatActivity{

    /**
     * Looked up by setLayout; it must be set before onCreate attaches the adapter and listeners.
     */
    private ExpandableListView mListView;
    /**
     * Group headers in display order; index i here must describe index i of mChildList.
     */
    private ArrayList<String> mGroupList = null;
    /**
     * One inner list per group, added in the same order as mGroupList: consonants, vowels, double
     * consonants, diphthongs.
     */
    private ArrayList<ArrayList<CAS>> mChildList = null;
    /**
     * The four content lists are also kept as fields so the child click handler can pick one by
     * group index without going through the adapter.
     */
    private ArrayList<CAS>mConsonantsListContent = null;
    private ArrayList<CAS>mVowelsListContent = null;
    private ArrayList<CAS>mDoubleConsonantsListContent = null;
    private ArrayList<CAS>mDiphthongsListContent = null;

    /**
     * Player for the clip now playing; playSound replaces it and onDestroy releases it.
     */
    private MediaPlayer mediaPlayer = null;
    /**
     * One list row: title is the text shown and sound is the raw resource id played on tap.
     */
    public class CAS { String title;  int sound; };


    /**
     * Each row is {letter string, IPA string, raw sound}; columns 0 and 1 are joined into the
     * title and column 2 becomes the sound. Fourteen rows.
     */
    private int mConsonants[][] = {
            {R.string.consonants_01, R.string.consonants_01_ipa, R.raw.consonants_01},
            {R.string.consonants_02, R.string.consonants_02_ipa, R.raw.consonants_02},
            {R.string.consonants_03, R.string.consonants_03_ipa, R.raw.consonants_03},
            {R.string.consonants_04, R.string.consonants_04_ipa, R.raw.consonants_04},
            {R.string.consonants_05, R.string.consonants_05_ipa, R.raw.consonants_05},
            {R.string.consonants_06, R.string.consonants_06_ipa, R.raw.consonants_06},
            {R.string.consonants_07, R.string.consonants_07_ipa, R.raw.consonants_07},
            {R.string.consonants_08, R.string.consonants_08_ipa, R.raw.consonants_08},
            {R.string.consonants_09, R.string.consonants_09_ipa, R.raw.consonants_09},
            {R.string.consonants_10, R.string.consonants_10_ipa, R.raw.consonants_10},
            {R.string.consonants_11, R.string.consonants_11_ipa, R.raw.consonants_11},
            {R.string.consonants_12, R.string.consonants_12_ipa, R.raw.consonants_12},
            {R.string.consonants_13, R.string.consonants_13_ipa, R.raw.consonants_13},
            {R.string.consonants_14, R.string.consonants_14_ipa, R.raw.consonants_14},
    };

    /**
     * Same three-column layout as mConsonants, with five rows.
     */
    private int mDoubleConsonants[][] = {
            {R.string.d_consonants_01, R.string.d_consonants_01_ipa, R.raw.d_consonants_01},
            {R.string.d_consonants_02, R.string.d_consonants_02_ipa, R.raw.d_consonants_02},
            {R.string.d_consonants_03, R.string.d_consonants_03_ipa, R.raw.d_consonants_03},
            {R.string.d_consonants_04, R.string.d_consonants_04_ipa, R.raw.d_consonants_04},
            {R.string.d_consonants_05, R.string.d_consonants_05_ipa, R.raw.d_consonants_05},
    };

    /**
     * Same three-column layout, with ten rows.
     */
    private int mVowels[][] = {
            {R.string.vowels_01, R.string.vowels_01_ipa, R.raw.vowels_01},
            {R.string.vowels_02, R.string.vowels_02_ipa, R.raw.vowels_02},
            {R.string.vowels_03, R.string.vowels_03_ipa, R.raw.vowels_03},
            {R.string.vowels_04, R.string.vowels_04_ipa, R.raw.vowels_04},
            {R.string.vowels_05, R.string.vowels_05_ipa, R.raw.vowels_05},
            {R.string.vowels_06, R.string.vowels_06_ipa, R.raw.vowels_06},
            {R.string.vowels_07, R.string.vowels_07_ipa, R.raw.vowels_07},
            {R.string.vowels_08, R.string.vowels_08_ipa, R.raw.vowels_08},
            {R.string.vowels_09, R.string.vowels_09_ipa, R.raw.vowels_09},
            {R.string.vowels_10, R.string.vowels_10_ipa, R.raw.vowels_10},
    };

    /**
     * Same three-column layout, with eleven rows. Several rows share one clip: rows 1 and 3 both
     * play diphtongs_e, and rows 6, 7 and 9 all play diphtongs_we.
     */
    private int mDiphthongs[][] = {
            {R.string.diphtongs_01, R.string.diphtongs_01_ipa, R.raw.diphtongs_e},
            {R.string.diphtongs_02, R.string.diphtongs_02_ipa, R.raw.diphtongs_ye},
            {R.string.diphtongs_03, R.string.diphtongs_03_ipa, R.raw.diphtongs_e},
            {R.string.diphtongs_04, R.string.diphtongs_04_ipa, R.raw.diphtongs_ye},
            {R.string.diphtongs_05, R.string.diphtongs_05_ipa, R.raw.diphtongs_wa},
            {R.string.diphtongs_06, R.string.diphtongs_06_ipa, R.raw.diphtongs_we},
            {R.string.diphtongs_07, R.string.diphtongs_07_ipa, R.raw.diphtongs_we},
            {R.string.diphtongs_08, R.string.diphtongs_08_ipa, R.raw.diphtongs_wer},
            {R.string.diphtongs_09, R.string.diphtongs_09_ipa, R.raw.diphtongs_we},
            {R.string.diphtongs_10, R.string.diphtongs_10_ipa, R.raw.diphtongs_wi},
            {R.string.diphtongs_11, R.string.diphtongs_11_ipa, R.raw.diphtongs_ui},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_of_korean_consonants);

        // Must run after setContentView so findViewById can find elv_list, and before mListView is
        // used below.
        setLayout();

        mGroupList = new ArrayList<String>();
        mChildList = new ArrayList<>();
        mConsonantsListContent = new ArrayList<>();
        mVowelsListContent = new ArrayList<>();
        mDoubleConsonantsListContent = new ArrayList<>();
        mDiphthongsListContent = new ArrayList<>();

        // The order of these four adds fixes group indices 0 to 3, which the child lists and the
        // click switch rely on.
        mGroupList.add(getString(R.string.consonants));
        mGroupList.add(getString(R.string.vowels));
        mGroupList.add(getString(R.string.double_consonants));
        mGroupList.add(getString(R.string.diphthongs));

        // Example: row 0 yields the title getString(consonants_01) + " " +
        // getString(consonants_01_ipa) and the sound R.raw.consonants_01.
        for(int i = 0; i < mConsonants.length;i++){
            CAS temp = new CAS();
            temp.title = getString(mConsonants[i][0])+" "+getString(mConsonants[i][1]);
            temp.sound = mConsonants[i][2];
            mConsonantsListContent.add(temp);
        }
        mChildList.add(mConsonantsListContent);

        for(int i = 0; i < mVowels.length;i++){
            CAS temp = new CAS();
            temp.title = getString(mVowels[i][0])+" "+getString(mVowels[i][1]);
            temp.sound = mVowels[i][2];
            mVowelsListContent.add(temp);
        }
        // Vowels are added second, after consonants, so they sit at index 1 under the vowels
        // title; double consonants and diphthongs follow in the same way.
        mChildList.add(mVowelsListContent);

        for(int i = 0; i < mDoubleConsonants.length;i++){
            CAS temp = new CAS();
            temp.title = getString(mDoubleConsonants[i][0])+" "+getString(mDoubleConsonants[i][1]);
            temp.sound = mDoubleConsonants[i][2];
            mDoubleConsonantsListContent.add(temp);
        }
        mChildList.add(mDoubleConsonantsListContent);

        for(int i = 0; i < mDiphthongs.length;i++){
            CAS temp = new CAS();
            temp.title = getString(mDiphthongs[i][0])+" "+getString(mDiphthongs[i][1]);
            temp.sound = mDiphthongs[i][2];
            mDiphthongsListContent.add(temp);
        }
        mChildList.add(mDiphthongsListContent);

        // The adapter constructor only stores these references, so the adapter and the click
        // handler read the same lists built above.
        mListView.setAdapter(new BaseExpandableAdapter(this, mGroupList, mChildList));
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false leaves the click to ExpandableListView, which then expands or
                // collapses the group as usual.
                return false;
            }
        });
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                ArrayList<CAS> temp = null;
                // Group indices follow the order in which mGroupList was filled; any other index
                // leaves temp null and nothing plays.
                switch(groupPosition) {
                    case 0: temp = mConsonantsListContent; break;
                    case 1: temp = mVowelsListContent; break;
                    case 2: temp = mDoubleConsonantsListContent; break;
                    case 3: temp = mDiphthongsListContent; break;
                }
                // Guards against a position outside the chosen list. Example: group 1, child 2
                // selects mVowels row 2 and plays R.raw.vowels_03.
                if(temp != null && childPosition < temp.size()) {
                    CAS cas = temp.get(childPosition);
                    playSound(cas.sound);
                }
                // False means the click is not marked as consumed.
                return false;
            }
        });
        // The collapse and expand callbacks are registered but have empty bodies.
        mListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });
        mListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });
    }

    /**
     * Binds the list view from the layout set in onCreate; findViewById returns null if it runs
     * before setContentView.
     */
    private void setLayout(){
        mListView = (ExpandableListView)findViewById(R.id.elv_list);
    }

    /**
     * Serves the group titles and CAS rows. Group and child counts come straight from the lists it
     * was given, and both kinds of row inflate consonants_list_row.
     */
    public class BaseExpandableAdapter extends BaseExpandableListAdapter{

        private LayoutInflater inflater = null;
        /**
         * Scratch holder that getGroupView and getChildView reassign on every call; it refers only
         * to the row currently being bound.
         */
        private ViewHolder viewHolder = null;
        private ArrayList<String> groupList = null;
        private ArrayList<ArrayList<CAS>> childList = null;

        public BaseExpandableAdapter(Context context, ArrayList<String> groupList, ArrayList<ArrayList<CAS>> childList){
            this.inflater = LayoutInflater.from(context);
            this.groupList = groupList;
            this.childList = childList;
        }
        @Override
        public String getGroup(int groupPosition) {
            return groupList.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groupList.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Group ids are the positions themselves, which fits the fixed four-group list.
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A new row is inflated only when no recycled view is offered; the holder stored as
            // its tag lets later calls skip findViewById.
            if(convertView == null){
                viewHolder = new ViewHolder();
                // Passing parent with attachToRoot false gives the row layout params from the
                // parent without adding it to the parent.
                convertView = inflater.inflate(R.layout.consonants_list_row, parent, false);
                viewHolder.tv_groupName = (TextView)convertView.findViewById(R.id.tv_group);
                viewHolder.iv_image = (ImageView)convertView.findViewById(R.id.iv_image);
                viewHolder.iv_sound = (ImageView)convertView.findViewById(R.id.iv_sound);
                convertView.setTag(viewHolder);
            }
            else{
                viewHolder = (ViewHolder)convertView.getTag();
            }

            if(isExpanded){//ExpandableListView Group이 펼쳐진 상태인경우
                viewHolder.iv_image.setImageResource(R.drawable._up_arrow);
            }
            else{
                viewHolder.iv_image.setImageResource(R.drawable._down_arrow);
            }

            // The sound icon is cleared on group rows.
            viewHolder.iv_sound.setImageDrawable(null);

            viewHolder.tv_groupName.setText(getGroup(groupPosition));
            return convertView;
        }

        @Override
        public CAS getChild(int groupPosition, int childPosition) {
            // Indexes the group's list first, then the row; the list view supplies positions
            // within getChildrenCount.
            return childList.get(groupPosition).get(childPosition);
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return childList.get(groupPosition).size();
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // The child id is the row's position inside its group, so rows in different groups can
            // share an id.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if(convertView == null){
                viewHolder = new ViewHolder();
                // Inflated without a parent, unlike the group row; only tv_child is looked up
                // here.
                convertView = inflater.inflate(R.layout.consonants_list_row, null);
                viewHolder.tv_childName = (TextView)convertView.findViewById(R.id.tv_child);
                convertView.setTag(viewHolder);
            }
            else{
                viewHolder = (ViewHolder)convertView.getTag();
            }

            viewHolder.tv_childName.setText(getChild(groupPosition, childPosition).title);
            // The sound id is also kept on the holder, while playback itself goes through the
            // list's child click listener.
            viewHolder.sound = getChild(groupPosition, childPosition).sound;

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            // Declares ids stable; the lists are not changed after onCreate builds them.
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows must be selectable for the child click listener to receive taps and play
            // sounds.
            return true;
        }

        /**
         * Per-row cache of looked-up views. Group rows fill the name, arrow and sound icon fields;
         * child rows fill the child name and sound.
         */
        class ViewHolder{
            public TextView tv_groupName;
            public TextView tv_childName;
            public ImageView iv_image;
            public ImageView iv_sound;
            public int sound;
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the player's native resources when the screen goes away; the null check covers the
        // case where nothing was ever played.
        if(mediaPlayer !=null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    public void playSound(int sound){

        // Releasing the previous player first stops its clip, so a new tap cuts off the old sound
        // instead of overlapping it.
        if(mediaPlayer !=null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // MediaPlayer.create returns an already prepared player, so start can be called right
        // away.
        mediaPlayer = MediaPlayer.create(this, sound);
        mediaPlayer.start();

    }



}
