package com.tb.emoji;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @Desc: emoji表情fragment
 */
public class FaceFragment extends Fragment implements View.OnClickListener {

    /**
     * Pages are prebuilt views. instantiateItem returns the view itself as the page key, which
     * isViewFromObject compares by identity.
     */
    class FacePagerAdapter extends PagerAdapter {

        private List<View> pages;

        public FacePagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager)container).removeView((View)object);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager)container).addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * emoji适配器
     */
    class EmojiGridAdapter extends BaseAdapter {
        private List<Emoji> emojis;
        private Context context;

        public EmojiGridAdapter(List<Emoji> emojis, Context context) {
            this.emojis = emojis;
            this.context = context;
        }

        @Override
        public int getCount() {
            return emojis.size();
        }

        @Override
        public Object getItem(int position) {
            return emojis.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Row views are recycled through the ViewHolder tag. The bitmap is decoded at 32dp
            // square on every bind.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_face, null);
                holder.image = (ImageView) convertView.findViewById(R.id.face_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Null entries are padding slots and skip decoding.
            if (emojis.get(position) != null) {
                holder.image.setImageBitmap(EmojiUtils
                        .decodeSampledBitmap(getActivity().getResources(), emojis.get(position).getImageUri(),
                                EmojiUtils.dpToPx(getActivity(), 32), EmojiUtils.dpToPx(getActivity(), 32)));
            }
            return convertView;
        }

        class ViewHolder {
            ImageView image;
        }
    }

    ViewPager viewPager;
    EmojiIndicatorView indicatorView;
    TextView recentTab; // 最近
    TextView firstTab;  // 第一组

    ArrayList<View> pageViews = new ArrayList<>();  // viewPager的内容

    ArrayList<Emoji> allEmojis;     // 第一组emoji的所有表情数据
    ArrayList<Emoji> recentEmojis;  // 最近表情数据

    private OnEmojiActionListener listener;

    private InternalStorage store;

    /**
     * 7 x 3 = 21 cells per page: 20 emojis plus a delete key in the last cell.
     */
    private int columns = 7;    // 列数
    private int rows = 3;       // 行数

    /**
     * 创建每个页面的内容
     * 此页面是七列三行
     * @param position 页码
     * @param allEmojis 表情数据
     * @return 每页的View
     */
    private View createPageView(int position, final ArrayList<Emoji> allEmojis) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        GridView gridView = (GridView) inflater.inflate(R.layout.layout_face_grid, null).findViewById(R.id.chart_face_gv);

        final List<Emoji> pageEmojis = new ArrayList<>();
        // Page p takes items from 20p up to min(20(p+1), size). With 45 emojis, page 2 holds items
        // 40 to 44.
        pageEmojis.addAll(allEmojis.subList(position * (columns * rows - 1), (columns * rows - 1) *(position+1) > allEmojis.size() ? allEmojis.size() : (columns * rows - 1) * (position + 1)));
        // Pads with null up to 20 entries so the delete key always lands at index 20. In the
        // 45-emoji example, page 2 gets 15 nulls.
        if (pageEmojis.size() < columns * rows - 1) {
            for (int i = pageEmojis.size(); i < columns * rows - 1; i++) {
                pageEmojis.add(null);
            }
        }
        Emoji emoji = new Emoji();
        emoji.setImageUri(R.drawable.face_delete);
        pageEmojis.add(emoji);

        gridView.setAdapter(new EmojiGridAdapter(pageEmojis, getActivity()));
        gridView.setNumColumns(columns);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Index 20 is the delete cell. A padding cell passes null to onEmojiSelected;
                // recordRecent ignores null.
                if (position == columns * rows - 1) {
                    // 点击的是删除键
                    if (null != listener) {
                        listener.onDeleteClicked();
                    }
                } else {
                    if (null != listener) {
                        listener.onEmojiSelected(pageEmojis.get(position));
                    }
                    recordRecent(pageEmojis.get(position));
                }
            }
        });

        return gridView;
    }

    /**
     * 创建一个FaceFragment
     * @return FaceFragment
     */
    public static FaceFragment newInstance() {
        FaceFragment fragment = new FaceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 记录最近表情
     * @param selectEmoji 此次点击的表情
     */
    private void recordRecent(Emoji selectEmoji) {
        // Null selections are ignored.
        if (selectEmoji != null) {
            // Lookup uses Emoji.equals. An existing entry swaps places with the first one and the
            // others do not shift: clicking C in [A, B, C] gives [C, B, A].
            if (recentEmojis.contains(selectEmoji)) {
                // 存在点击过的表情，移动到第一位
                int index = recentEmojis.indexOf(selectEmoji);
                Emoji firstEmoji = recentEmojis.get(0);
                recentEmojis.set(index, firstEmoji);
                recentEmojis.set(0, selectEmoji);
            } else {
                // 不存在点击过的表情，添加到第一位
                if (recentEmojis.size() == rows * columns - 1) {
                    // 如果rows * columns个（包含一个删除键）最近表情，剔除最后一位
                    recentEmojis.remove(rows * columns - 2);
                }
                // When the list already has 20 entries, index 19 is removed first. This caps
                // recents at 20, exactly one page.
                recentEmojis.add(0, selectEmoji);
            }
        }
    }

    /**
     * 为ViewPager设置内容
     */
    private void setupPages(final ArrayList<Emoji> curEmojis) {
        // 初始化一些数据
        updateIndicator(curEmojis);
        // pageViews is reused, so it is cleared before rebuilding. A new adapter and a new
        // listener are set on every call.
        pageViews.clear();
        for (int i = 0; i < pageCount(curEmojis); i++) {
            pageViews.add(createPageView(i, curEmojis));
        }
        FacePagerAdapter pagerAdapter = new FacePagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at 0 for each setup, matching createPoints, which marks dot 0 as selected.
            int lastPosition = 0;
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                indicatorView.selectPoint(lastPosition, position);
                lastPosition = position;
            }
        });

    }

    /**
     * 初始化控件数据
     */
    private void initViews() {
        setupPages(allEmojis);

        firstTab.setSelected(true);
        firstTab.setOnClickListener(this);
        recentTab.setOnClickListener(this);
    }

    /**
     * 初始化底部指示器
     */
    private void updateIndicator(ArrayList<Emoji> curEmojis) {
        indicatorView.createPoints(pageCount(curEmojis));
    }

    private int pageCount(ArrayList<Emoji> curEmojis) {
        int size = curEmojis.size();
        // Ceiling division by 20: 45 items give 3 pages, 40 give 2, and 0 give 0 pages and no
        // dots.
        return size % (columns * rows - 1) == 0 ? size / (columns * rows - 1) : size / (columns * rows - 1) + 1;
    }

    @Override
    public void onAttach(Activity activity) {
        // The listener is set only if the activity implements it; otherwise clicks only update the
        // recent list.
        if (activity instanceof OnEmojiActionListener) {
            listener = (OnEmojiActionListener) activity;
        }
        // onAttach runs before onCreate, which reads recents from store.
        store = InternalStorage.getInstance(activity);
        super.onAttach(activity);
    }

    @Override
    public void onClick(View view) {
        // setupPages runs only when the tab was not already selected, so tapping the active tab
        // again keeps the current page.
        if (view.getId() == R.id.face_first_set) {
            if (indicatorView.getVisibility() == View.GONE) {
                indicatorView.setVisibility(View.VISIBLE);
            }
            if (!firstTab.isSelected()) {
                firstTab.setSelected(true);
                setupPages(allEmojis);
            }
            recentTab.setSelected(false);
        } else if (view.getId() == R.id.face_recent) {
            // The recent tab hides the dot row; the first tab shows it again.
            if (indicatorView.getVisibility() == View.VISIBLE) {
                indicatorView.setVisibility(View.GONE);
            }
            if (!recentTab.isSelected()) {
                recentTab.setSelected(true);
                setupPages(recentEmojis);
            }
            firstTab.setSelected(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        allEmojis = EmojiUtils.getEmojis();

        //最近表情使用InternalStorage，存放表情
        try {
            // 存在最近表情取出，否则初始化
            if (store.readObject("recentFace") != null) {
                // The stored object is cast unchecked to ArrayList<Emoji>.
                recentEmojis = (ArrayList<Emoji>) store.readObject("recentFace");
            } else {
                recentEmojis = new ArrayList<>();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_face, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.face_viewPager);
        indicatorView = (EmojiIndicatorView) view.findViewById(R.id.face_indicator);
        recentTab = (TextView) view.findViewById(R.id.face_recent);
        firstTab = (TextView) view.findViewById(R.id.face_first_set);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Recents are persisted when the view is destroyed, whether or not they changed.
        try {
            //fragment销毁的时候，使用InternalStorage存放最近表情
            store.writeObject("recentFace", recentEmojis);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public interface OnEmojiActionListener {
        void onEmojiSelected(Emoji emoji);
        void onDeleteClicked();
    }
}
