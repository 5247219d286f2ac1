/*
 * Lets the user pick up to a maximum number of JPEG or PNG images from the device's media store
 * and returns the picks to the calling activity. Two CursorLoaders share one callback object: the
 * grid loader queries images under currentFolderPath, and buildPhotoGrid packs them into rows of
 * four for the list, recording each photo's row and column as a PhotoSlot for the pager. The
 * folders loader groups every image by its parent directory into albums for the album list. The
 * grid check listener, the pager select button and the bottom strip's delete icon all edit the
 * shared selectedPhotos list and then call refreshSelectionCount. currentMode with updateModeViews
 * drives the title bar, and onBackPressed closes the pager or album list before finishing.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.base.WLXApplication;
import com.fenvavan.wlxteacher.model.PhotoFolderVO;
import com.fenvavan.wlxteacher.model.PhotoInfoVO;
import com.fenvavan.wlxteacher.view.custom.SquareRelativeLayout;
import com.fenvavan.wlxteacher.view.custom.SquaredImageView;
import com.fenvavan.wlxteacher.view.custom.photoview.HackyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PhotoSelectorActivity extends BaseActivity {

    /**
     * Fallback folder for the grid when the default camera folder yields no images on the first
     * load.
     */
    private final static String PATH_CAMERA_LOLLIIPOP = "/storage/emulated/0/相机";
    private final static String PATH_CAMERA = "/storage/emulated/0/DCIM/Camera";
    /**
     * Intent extra keys: the maximum count is read from the launching intent, and the result list
     * is written back under INTENT_RESULT.
     */
    private final static String INTENT_MAX_COUNT = "selected_maxcount";
    private final static String INTENT_RESULT = "seleceted_photos";

    /**
     * Loader ids; onCreateLoader picks the query and onCursorLoaded picks the handler by these
     * values.
     */
    protected static final int LOADER_FOR_GRID = 0;
    protected static final int LOADER_FOR_FOLDERS = 1;

    /**
     * Values of currentMode; updateModeViews switches the title bar widgets on them.
     */
    private final static int MODE_PHOTO = 0; // 默认显示模式
    private final static int MODE_ALBUM_SELECT = 1; // 选择文件夹模式
    private final static int MODE_PHOTO_VIEW = 2; // 浏览照片模式

    @BindView(R.id.album_lv)
    ListView AlbumListView;
    @BindView(R.id.photo_lv)
    ListView photolistView;
    @BindView(R.id.title_right_tv)
    TextView albumTv;
    @BindView(R.id.photo_selector_iv)
    ImageView actionSelectBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.photo_recycler)
    RecyclerView selectorRecyclerView;
    @BindView(R.id.place_order_imgs_selector_bar_complete)
    LinearLayout completBtn;
    @BindView(R.id.photo_select_amount_tv)
    TextView countTextView;
    @BindView(R.id.photo_viewpager)
    HackyViewPager viewPager;
    @BindView(R.id.title_left_iv)
    ImageView backIv;

    // 是否第一次加载图片
    private boolean firstLoad = true;
    // 最大选择图片张数
    private int maxCount = 9;
    // 模式
    private int currentMode = MODE_PHOTO;
    // 查询图片时需要获取的列
    private final String[] projection = new String[]{
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media._ID
    };
    // 当前文件夹路径
    private String currentFolderPath = PATH_CAMERA;
    // 列表数据源
    private ArrayList<PhotoFolderVO> folderList = new ArrayList<>();
    // 已选图片列表
    private ArrayList<PhotoInfoVO> selectedPhotos = new ArrayList<>();
    // 图片坐标列表，viewpager使用
    private ArrayList<PhotoSlot> photoSlots = new ArrayList<>();
    // 是否加载中
    private boolean isLoading = false;

    /**
     * Created in onActivityReady; the loader callbacks and click handlers notify these once data
     * changes.
     */
    private PhotoGridAdapter gridAdapter;
    private PhotoFolderAdapter albumAdapter;
    private SelectedPhotosAdapter selectedAdapter;

    /**
     * Shared by both loaders, so each method here branches on the loader id.
     */
    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks
            = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            CursorLoader cursorLoader = null;
            // The folder query has no path condition, so it covers every image in external
            // storage, newest first.
            if (id == LOADER_FOR_FOLDERS) {
                cursorLoader = new CursorLoader(
                        PhotoSelectorActivity.this,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, // 图片的查询地址
                        projection, // 需要获取的列名
                        MediaStore.Images.Media.SIZE + ">0 AND " +
                                MediaStore.Images.Media.MIME_TYPE + "=? OR " +
                                MediaStore.Images.Media.MIME_TYPE + "=? ", // 插叙条件，筛选出JPG和PNG格式的图片
                        new String[]{"image/jpeg", "image/png"}, // 插叙条件，筛选出JPG和PNG格式的图片
                        MediaStore.Images.Media.DATE_MODIFIED + " DESC" // 排序
                );
            } else if (id == LOADER_FOR_GRID) {
                // Needs args with a "path" entry. The path is wrapped in % signs for LIKE, so
                // "/storage/emulated/0/DCIM/Camera" also matches files in its subfolders;
                // buildPhotoGrid filters those out again by exact parent directory.
                cursorLoader = new CursorLoader(
                        PhotoSelectorActivity.this,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, // 图片的查询地址
                        projection, // 需要获取的列名
                        MediaStore.Images.Media.SIZE + ">0 AND " +
                                MediaStore.Images.Media.DATA + " like ? AND " +
                                MediaStore.Images.Media.MIME_TYPE + "=? OR " +
                                MediaStore.Images.Media.MIME_TYPE + "=? ", // 插叙条件，筛选出当前目录下JPG和PNG格式的图片
                        new String[]{"%" + args.get("path") + "%", "image/jpeg", "image/png"}, // 目录路径以及JPG和PNG格式
                        MediaStore.Images.Media.DATE_MODIFIED + " DESC" // 排序
                );
            }
            // Any other id gets null back.
            return cursorLoader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            onCursorLoaded(loader, data);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    };

    /**
     * A non-empty cursor goes to the grid or album builder by loader id. An empty grid cursor
     * first retries once with the fallback camera folder, then shows placeholder rows. An empty
     * folders cursor leaves the album list unchanged.
     */
    private void onCursorLoaded(Loader<Cursor> loader, Cursor cursor) {
        final int id = loader.getId();
        if (cursor != null && cursor.getCount() > 0) {
            if (id == LOADER_FOR_GRID) {
                buildPhotoGrid(cursor);
            } else if (id == LOADER_FOR_FOLDERS) {
                collectAlbums(cursor);
            }
        } else {
            if (id == LOADER_FOR_GRID) {
                if (firstLoad) {
                    // 默认目录无图片，改为加载“相机”目录
                    firstLoad = false;
                    Bundle bundle = new Bundle();
                    currentFolderPath = PATH_CAMERA_LOLLIIPOP;
                    bundle.putString("path", currentFolderPath);
                    getSupportLoaderManager().initLoader(LOADER_FOR_GRID, bundle, loaderCallbacks);
                } else {
                    // 该目录下的图片也找不到，展示空白视图
                    folderList.clear();
                    addPlaceholderFolders();
                }
            }
        }
    }

    /**
     * 根据所有图片的路径，分别将所有图片归档到所属的相册列表
     *
     * @param cursor 通过抽象的数据库DB查询获取到的包含所有的图片路径信息
     */
    private void collectAlbums(Cursor cursor) {
        // Keyed by parent path, so all images in one directory land in one album. The cursor is
        // sorted by modification date descending, so each album's cover is its most recently
        // modified image.
        HashMap<String, PhotoFolderVO> hashMap = new HashMap<>();
        while (cursor.moveToNext()) {
            // 遍历、获取到图片的路径
            String url = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
            long size = cursor.getLong(cursor.getColumnIndexOrThrow(projection[2]));
            // 根据不同的图片的路径，分列到不同的相册
            if (fileExists(url) && size > 0) {
                File file = new File(url);

                String folderName = file.getParentFile().getName();
                String folderPath = file.getParent();

                // 判断当前图片文件的所在目录对应的相册列表是否初始化过，若没有，将当前文件加入该目录相册列表中
                if (!hashMap.containsKey(folderPath)) {
                    // 创建相册列表数据模型
                    PhotoFolderVO model = new PhotoFolderVO();
                    // 将当前图片的路径设置为该相册列表的封面图片路径
                    model.setAlbumcoverPath(url);
                    model.setFolderName(folderName);
                    model.setFolderPath(folderPath);
                    model.getPhotos().add(new PhotoInfoVO(url));
                    // 将相册列表加进HashMap列表中
                    hashMap.put(folderPath, model);
                } else {
                    // 文件所有目录对应的相册列表已存在，直接添加即可
                    hashMap.get(folderPath).getPhotos().add(new PhotoInfoVO(url));
                }
            }
        }
        // 展示相册集合列表
        showAlbums(hashMap);
    }

    /**
     * The album order follows HashMap iteration, not date or name. A null map leaves the adapter
     * untouched.
     */
    private void showAlbums(HashMap<String, PhotoFolderVO> hashMap) {
        if (hashMap != null) {
            Set keys = hashMap.entrySet();
            ArrayList<PhotoFolderVO> data = new ArrayList<>();
            for (Iterator it = keys.iterator(); it.hasNext(); ) {
                Map.Entry entry = (Map.Entry) it.next();
                data.add((PhotoFolderVO) entry.getValue());
            }
            albumAdapter.setFolders(data);
        }
    }

    /**
     * Matches by path rather than object identity, so a fresh PhotoInfoVO built for the same file
     * after a reload still shows as selected.
     */
    private boolean isSelected(PhotoInfoVO vo) {
        boolean result = false;
        for (PhotoInfoVO photoInfo : selectedPhotos) {
            if (photoInfo.getPath().equals(vo.getPath())) {
                return true;
            }
        }
        return result;
    }

    /**
     * Uses restartLoader rather than initLoader, so the previous grid loader is dropped and the
     * new currentFolderPath is queried.
     */
    private void restartLoader2(int loadId) {
        Bundle bundle2 = new Bundle();
        bundle2.putString("path", currentFolderPath);
        getSupportLoaderManager().restartLoader(loadId, bundle2, loaderCallbacks);
    }


    /**
     * 根据所有图片的路径，构造展示在图片列表中的图片文件信息（PhotoInfoVO)，每4张图片为一行
     *
     * @param cursor 以指定格式筛选过后的图片的所有路径信息
     */
    private void buildPhotoGrid(Cursor cursor) {

        // Both lists are rebuilt together so that the flat index of a PhotoSlot stays in step with
        // the rows in folderList.
        folderList.clear();
        photoSlots.clear();

        ArrayList<PhotoInfoVO> arrayList = new ArrayList<>();

        while (cursor.moveToNext()) {
            String url = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
            long size = cursor.getLong(cursor.getColumnIndexOrThrow(projection[2]));

            // Requires the parent directory to equal currentFolderPath exactly and the file to
            // exist, which removes subfolder matches let through by the LIKE query.
            if (isInCurrentFolder(url)) {
                if (size > 0) {
                    if (url.contains(currentFolderPath)) {
                        arrayList.add(new PhotoInfoVO(url));
                    }
                }
            }
        }

        int colums = 4;
        int photoCount = arrayList.size();
        // Rounds the row count up: 10 photos give 10 % 4 = 2, so 10 / 4 + 1 = 3 rows, the last
        // holding two photos.
        int rowCount = photoCount % colums == 0 ? (photoCount / colums) : (photoCount / colums + 1);
        for (int i = 0; i < rowCount; i++) {
            // 4个小单位作为列表的一个元素
            ArrayList<PhotoInfoVO> photoBeanList = new ArrayList<>();
            // j is the flat photo index. For row i = 2 it runs 8 to 11, and with 10 photos only 8
            // and 9 are kept, at columns 0 and 1.
            for (int j = i * colums; j < i * colums + colums; j++) {
                if (j < photoCount) {
                    // 为PhotoSelectActivity资源展示图片列表界面
                    PhotoInfoVO infoVO = arrayList.get(j);
                    photoBeanList.add(infoVO);
                    // 为PhotoView图库界面使用的URL数据元信息的封装(注意先后关系)
                    PhotoSlot photoSlot = new PhotoSlot();
                    photoSlot.setPath(infoVO.getPath());
                    photoSlot.setColumn(j % colums);
                    photoSlot.setRow(i);
                    // A slot's position in photoSlots equals j, so a pager position maps back to
                    // folderList row i and column j % 4, as selectedCurrentViewPagerPhoto relies
                    // on.
                    photoSlots.add(photoSlot);
                }
            }
            PhotoFolderVO model = new PhotoFolderVO();
            model.setPhotoBeanList(photoBeanList);
            folderList.add(model);
        }
        // 当前目录无图片时，第一次改为加载“相机”目录，否则展示空白视图
        if (folderList.isEmpty()) {
            if (firstLoad) {
                firstLoad = false;
                currentFolderPath = PATH_CAMERA_LOLLIIPOP;
                // restartLoader2 is used here because the grid loader already exists with the old
                // path.
                restartLoader2(LOADER_FOR_GRID);
            } else {
                addPlaceholderFolders();
            }
        } else {
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns false for an empty path, a missing file, or a file whose parent directory differs
     * from currentFolderPath.
     */
    private boolean isInCurrentFolder(String selectedPath) {
        if (!TextUtils.isEmpty(selectedPath)) {
            File selectedFile = new File(selectedPath);
            if (selectedFile.exists() && (currentFolderPath.equals(selectedFile.getParent()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only for a non-empty path naming an existing file.
     */
    private boolean fileExists(String path) {
        if (!TextUtils.isEmpty(path)) {
            return new File(path).exists();
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.selector_photo;
    }

    /**
     * 读取最大可选图片张数
     */
    @Override
    protected void initView() {
        // Falls back to 9 when the launching intent carries no maximum.
        maxCount = getIntent().getIntExtra(INTENT_MAX_COUNT, 9);
    }

    /**
     * selectedAdapter holds the selectedPhotos list itself, so adds and removes made elsewhere
     * show up once refreshSelectionCount notifies it.
     */
    private void initAdapters() {
        gridAdapter = new PhotoGridAdapter();
        photolistView.setAdapter(gridAdapter);
        // 底部已经选择列表
        LinearLayoutManager selectorViewRecyclerViewLayoutManager = new LinearLayoutManager(this);
        selectorViewRecyclerViewLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectorRecyclerView.setLayoutManager(selectorViewRecyclerViewLayoutManager);
        selectedAdapter = new SelectedPhotosAdapter(selectedPhotos);
        selectorRecyclerView.setAdapter(selectedAdapter);
    }

    /**
     * Picking an album hides the list and reloads the grid for that album's directory.
     */
    private void initAlbumList() {
        albumAdapter = new PhotoFolderAdapter();
        AlbumListView.setAdapter(albumAdapter);
        AlbumListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AlbumListView.setVisibility(View.GONE);
                currentMode = MODE_PHOTO;
                // updateModeViews sets the generic camera title first; the lines below then
                // overwrite it with the album's own title.
                updateModeViews();
                PhotoFolderVO folder = albumAdapter.getFolder(position);
                String folderName = folder.getFolderName();
                currentFolderPath = folder.getFolderPath();
                restartLoader2(LOADER_FOR_GRID);
                // Both camera folder paths show the fixed camera title instead of the raw
                // directory name.
                if (currentFolderPath.equals(PATH_CAMERA) || currentFolderPath.equals(PATH_CAMERA_LOLLIIPOP)) {
                    titleTv.setText(getString(R.string.camera_film));
                } else {
                    titleTv.setText(folderName);
                }
            }
        });
    }

    private void initExtras() {

    }

    /**
     * Photo mode shows the album button and hides the pager's select button; album mode hides both
     * and shows the gallery title; view mode shows only the select button and clears the title.
     */
    private void updateModeViews() {
        switch (currentMode) {
            case MODE_PHOTO:
                albumTv.setVisibility(View.VISIBLE);
                titleTv.setText(R.string.camera_film);
                actionSelectBtn.setVisibility(View.GONE);
                break;
            case MODE_ALBUM_SELECT:
                actionSelectBtn.setVisibility(View.GONE);
                albumTv.setVisibility(View.INVISIBLE);
                titleTv.setText(R.string.gallery);
                break;
            case MODE_PHOTO_VIEW:
                albumTv.setVisibility(View.INVISIBLE);
                actionSelectBtn.setVisibility(View.VISIBLE);
                titleTv.setText("");
                break;
        }
    }

    /**
     * Adds two rows, each holding one photo with an empty path; bindRow hides cells whose path is
     * empty, so the grid shows two blank rows. It does not clear folderList, so callers clear it
     * or call this only when it is empty.
     */
    private void addPlaceholderFolders() {
        PhotoFolderVO model = new PhotoFolderVO();
        ArrayList<PhotoInfoVO> beans = new ArrayList<>();
        PhotoInfoVO bean = new PhotoInfoVO("");
        beans.add(bean);
        model.setPhotoBeanList(beans);
        folderList.add(model);

        PhotoFolderVO model2 = new PhotoFolderVO();
        ArrayList<PhotoInfoVO> beans2 = new ArrayList<>();
        PhotoInfoVO bean2 = new PhotoInfoVO("");
        beans2.add(bean2);
        model2.setPhotoBeanList(beans2);
        folderList.add(model2);
        gridAdapter.notifyDataSetChanged();
    }

    // 更新选择的图片张数
    public void refreshSelectionCount() {
        int count = selectedPhotos.size();
        countTextView.setText("(" + count + "/" + maxCount + ")");
        selectedAdapter.notifyDataSetChanged();
        if (count > 0) {
            selectorRecyclerView.scrollToPosition(count - 1);
        }
    }

    /**
     * Steps back one level: the pager closes first, then the album list, and only when neither is
     * visible does the activity finish. The grid is notified on leaving the pager so check marks
     * changed there are redrawn.
     */
    @Override
    public void onBackPressed() {
        if (viewPager.isShown()) {
            viewPager.setVisibility(View.GONE);
            gridAdapter.notifyDataSetChanged();
            currentMode = MODE_PHOTO;
            updateModeViews();
        } else if (AlbumListView.isShown()) {
            AlbumListView.setVisibility(View.GONE);
            currentMode = MODE_PHOTO;
            updateModeViews();
        } else {
            finish();
        }
    }

    /**
     * 初始化方法
     *
     * @param context Context（上下文对象）
     */
    @Override
    protected void onActivityReady(Context context) {
        //显示所有的资源
        Bundle bundle = new Bundle();
        // The first grid load uses the default camera folder; if it is empty, onCursorLoaded or
        // buildPhotoGrid switches to the fallback once.
        bundle.putString("path", currentFolderPath);
        getSupportLoaderManager().initLoader(LOADER_FOR_GRID, bundle, loaderCallbacks);
        initAdapters();
        initAlbumList();
        // Shows "(0/max)" before any selection has been made.
        updateCountText();
        updateModeViews();
        initExtras();
    }

    @OnClick(R.id.title_left_iv)
    public void backClick() {
        onBackPressed();
    }

    /**
     * Does nothing while nothing is selected. Otherwise the whole ArrayList is passed as a
     * Serializable extra, so PhotoInfoVO must be serializable for the result to be delivered.
     */
    @OnClick(R.id.place_order_imgs_selector_bar_complete)
    public void complete() {
        if (!selectedPhotos.isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra(INTENT_RESULT, selectedPhotos);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    /**
     * Reloads the folder list on each open so albums reflect the current media store. Null args
     * are accepted because the folders branch never reads them.
     */
    @OnClick(R.id.title_right_tv)
    public void selectAlbum() {
        getSupportLoaderManager().restartLoader(LOADER_FOR_FOLDERS, null, loaderCallbacks);
        AlbumListView.setVisibility(View.VISIBLE);
        currentMode = MODE_ALBUM_SELECT;
        updateModeViews();
    }

    /**
     * 选择或取消选择ViewPager中当前显示的图片
     */
    @OnClick(R.id.photo_selector_iv)
    public void selectedCurrentViewPagerPhoto() {
        // Maps the pager position to its PhotoSlot and then to the photo object held in the grid
        // row and column, so both views change the same PhotoInfoVO.
        int currentItemIndex = viewPager.getCurrentItem();
        PhotoSlot photoSlot = photoSlots.get(currentItemIndex);
        int row = photoSlot.getRow();
        int column = photoSlot.getColumn();
        PhotoInfoVO photoInfo = folderList.get(row).getPhotos().get(column);
        if (photoInfo.ischecked()) {
            photoInfo.setIschecked(false);
            if (selectedPhotos.contains(photoInfo)) {
                selectedPhotos.remove(photoInfo);
                actionSelectBtn.setImageResource(R.mipmap.__picker_checkbox_n);
            }
        } else {
            // The limit is checked only when adding, so a photo can still be deselected while the
            // selection is full.
            if (isSelectionFull()) {
                showToast(String.format(getString(R.string.beyond_photo_select_maximum), maxCount));
                return;
            }
            photoInfo.setIschecked(true);
            if (!selectedPhotos.contains(photoInfo)) {
                selectedPhotos.add(photoInfo);
                actionSelectBtn.setImageResource(R.mipmap.__picker_checkbox_marked);
            }
        }
        refreshSelectionCount();
    }

    private void updateCountText() {
        countTextView.setText("(0/" + maxCount + ")");
    }

    /**
     * Each list item is one row of four cells, built from the rows that buildPhotoGrid puts into
     * folderList.
     */
    class PhotoGridAdapter extends BaseAdapter {
        private LayoutInflater inflater = LayoutInflater.from(PhotoSelectorActivity.this);

        /**
         * Cell view ids in column order; index i here is the column used by bindRow and PhotoSlot.
         */
        private final int[] itemIds = new int[]{
                R.id.body_item1,
                R.id.body_item2,
                R.id.body_item3,
                R.id.body_item4
        };

        @Override
        public int getCount() {
            return folderList != null ? folderList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * @return 每一行（每一个ListView的元素）的View，复用已有的convertView
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cell views are looked up once per inflated row and cached in the view tag, so
            // recycled rows skip findViewById.
            GridRow row;
            if (convertView == null) {
                // 减少产生的ViewHolder的数量
                row = new GridRow();
                convertView = inflater.inflate(R.layout.photo_select_body_layout, null);

                initCells(convertView, row, position);
                convertView.setTag(row);
            } else {
                row = (GridRow) convertView.getTag();
            }
            bindRow(row, position);
            return convertView;
        }

        /**
         * 填充行的单位
         */
        private void initCells(View parentView, GridRow row, int position) {
            // Four cells per row, matching the column count used in buildPhotoGrid.
            for (int i = 0; i < 4; i++) {
                int id = itemIds[i];
                GridCell cell = new GridCell();
                cell.root = (SquareRelativeLayout) parentView.findViewById(id);
                cell.mark = (View) cell.root.findViewById(R.id.mark);
                cell.selectMark = (ImageView) cell.root.findViewById(R.id.select_mark);
                cell.photo = (SquaredImageView) cell.root.findViewById(R.id.photo);
                row.cells[i] = cell;
            }
        }

        /**
         * @param row      行里面的单位，每一个单位展示一张图片
         * @param rowIndex 行的编号
         */
        private void bindRow(GridRow row, int rowIndex) {
            // Binds up to four photos from the row model; cells beyond the row's photo count stay
            // hidden.
            final PhotoFolderVO model = folderList.get(rowIndex);
            Log.d("photo_dev", "bindData count = " + model.getPhotos().size());
            // for each cell
            for (int i = 0; i < 4; i++) {
                GridCell cell = row.cells[i];
                // Each cell is reset first because a recycled row may still show the previous
                // row's image and visibility; for a short last row this keeps the extra cells
                // hidden.
                cell.root.setVisibility(View.INVISIBLE);
                cell.photo.setImageDrawable(null);
                if (model.getPhotos().size() > i) {
                    final PhotoInfoVO photo = model.getPhotos().get(i);
                    if (photo != null) {
                        if (TextUtils.isEmpty(photo.getPath())) {
                            // 占位的空白单位
                            cell.root.setVisibility(View.INVISIBLE);
                        } else {
                            cell.root.setVisibility(View.VISIBLE);
                            // 是否已经选择
                            photo.setIschecked(isSelected(photo));

                            cell.selectMark.setSelected(photo.ischecked());
                            // Glide 加载图片Url（为SquaredImageView）
                            Glide.with(WLXApplication.getInstance())
                                    .load(photo.getPath())
                                    .override(160, 160)
                                    .into(cell.photo);
                            // 勾选监听
                            cell.selectMark.setOnClickListener(new PhotoCheckListener(photo, cell.mark, cell.selectMark));
                            // 点击监听
                            cell.root.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                    }
                }
            }
        }

        /**
         * 一行中的4个图片单位
         */
        class GridRow {
            /**
             * Filled by initCells in column order.
             */
            public GridCell[] cells = new GridCell[4];
        }

        class GridCell {
            public SquareRelativeLayout root;
            public View mark;
            public ImageView selectMark;
            public SquaredImageView photo;
        }
    }

    /**
     * 图片列表checkbox 点击事件
     */
    class PhotoCheckListener implements View.OnClickListener {
        /**
         * Toggles one grid photo: the mark overlay and the check icon follow its checked flag, and
         * the photo is added to or removed from selectedPhotos.
         */
        private PhotoInfoVO photo;
        private View markView;
        private ImageView checkIcon;

        public PhotoCheckListener(PhotoInfoVO photo, View markV, ImageView image) {
            this.photo = photo;
            this.markView = markV;
            this.checkIcon = image;
        }

        @Override
        public void onClick(View v) {
            if (photo != null) {
                if (photo.ischecked()) {
                    photo.setIschecked(false);
                    markView.setVisibility(View.GONE);
                    checkIcon.setSelected(false);
                    if (selectedPhotos.contains(photo)) {
                        selectedPhotos.remove(photo);
                    }
                } else {
                    // Adding past the limit shows a toast with the maximum and leaves the photo
                    // unchecked and the count unchanged.
                    if (isSelectionFull()) {
                        showToast(String.format(getString(R.string.beyond_photo_select_maximum), maxCount));
                        return;
                    }
                    photo.setIschecked(true);
                    markView.setVisibility(View.VISIBLE);
                    checkIcon.setSelected(true);
                    if (!selectedPhotos.contains(photo)) {
                        selectedPhotos.add(photo);
                    }
                }
                refreshSelectionCount();
            }
        }
    }

    /**
     * Uses >=, so with a maximum of 9 the ninth pick is allowed and the tenth is refused.
     */
    private boolean isSelectionFull() {
        return selectedPhotos != null && (selectedPhotos.size() >= maxCount);
    }

    /**
     * 文件夹适配器
     */
    class PhotoFolderAdapter extends BaseAdapter {

        /**
         * Null until the first folder load arrives, and getCount reports 0 until then.
         */
        private ArrayList<PhotoFolderVO> folders;
        private LayoutInflater inflater = LayoutInflater.from(PhotoSelectorActivity.this);

        public PhotoFolderAdapter() {
        }

        @Override
        public int getCount() {
            return folders != null ? folders.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return getFolder(position);
        }

        public PhotoFolderVO getFolder(int i) {
            return folders.get(i);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AlbumViewHolder holder;
            if (convertView == null) {
                holder = new AlbumViewHolder();
                convertView = inflater.inflate(R.layout.album_select_item, null);
                holder.cover = (SquaredImageView) convertView.findViewById(R.id.album_first_pic);
                holder.folderCount = (TextView) convertView.findViewById(R.id.album_folder_count);
                convertView.setTag(holder);
            } else {
                holder = (AlbumViewHolder) convertView.getTag();
            }
            PhotoFolderVO model = folders.get(position);
            // The cover is the most recent image found for the album by collectAlbums.
            Glide.with(WLXApplication.getInstance())
                    .load(model.getAlbumcoverPath())
                    .override(160, 160).into(holder.cover);
            int count = model.getPhotos().size();
            // Shows the folder name with its image count, for example "Camera(12)".
            holder.folderCount.setText(model.getFolderName() + "(" + count + ")");
            return convertView;
        }

        /**
         * Replaces the list reference rather than copying it, then redraws.
         */
        public void setFolders(ArrayList<PhotoFolderVO> folders) {
            this.folders = folders;
            this.notifyDataSetChanged();
        }

        class AlbumViewHolder {
            public SquaredImageView cover;
            public TextView folderCount;
        }

    }

    /**
     * Links a pager position to the grid row and column holding that photo; its index in
     * photoSlots equals the flat photo index set in buildPhotoGrid.
     */
    class PhotoSlot {
        private String path;
        private int row;
        private int column;

        public int getColumn() {
            return column;
        }

        public void setColumn(int column) {
            this.column = column;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public int getRow() {
            return row;
        }

        public void setRow(int row) {
            this.row = row;
        }

        public String getPath() {
            return path;
        }
    }

    /**
     * Bottom strip of selected thumbnails; it reads the activity's selectedPhotos list directly,
     * so it has no copy to keep in sync.
     */
    public class SelectedPhotosAdapter extends RecyclerView.Adapter<SelectedPhotosAdapter.SelectedViewHolder> {
        private List<PhotoInfoVO> photos;
        private LayoutInflater inflater = LayoutInflater.from(PhotoSelectorActivity.this);

        public SelectedPhotosAdapter(List<PhotoInfoVO> photos) {
            this.photos = photos;
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }

        @Override
        public void onBindViewHolder(SelectedViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        /**
         * The delete listener captures the photo, not the position, so it removes the right item
         * even after the list shifts.
         */
        public void bindHolder(SelectedViewHolder holder, int position) {
            final PhotoInfoVO photo = photos.get(position);

            // 已经选到的列表
            Glide.with(WLXApplication.getInstance())
                    .load(photo.getPath())
                    .override(100, 100).into(holder.thumbnail);
            // 删除
            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedPhotos.contains(photo)) {
                        selectedPhotos.remove(photo);
                        // 更新底部图片列表
                        refreshSelectionCount();
                        // 更新ViewPager当前图片的选中状态
                        PhotoSlot photoSlot = photoSlots.get(viewPager.getCurrentItem());
                        String currentFocusedPhotoPath = photoSlot.getPath();
                        if (photo.getPath().equals(currentFocusedPhotoPath)) {
                            actionSelectBtn.setImageResource(R.mipmap.__picker_checkbox_n);
                        }
                        // 更新GridView内容
                        if (currentFolderPath.equals(new File(photo.getPath()).getParent())) {
                            gridAdapter.notifyDataSetChanged();
                        }
                        // type为1的图片需要删除本地文件
                        if (photo.getType() == 1) {
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // 删除本地文件
                                    File file = new File(photo.getPath());
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }
                            });
                        }
                    }
                }
            });

        }

        @Override
        public void onViewRecycled(SelectedViewHolder holder) {
            // 取消图片加载
            recycleHolder(holder);
        }

        /**
         * Cancels any pending Glide load so a recycled holder does not receive an image meant for
         * its old position.
         */
        public void recycleHolder(SelectedViewHolder holder) {
            super.onViewRecycled(holder);
            Glide.clear(holder.thumbnail);
        }

        @Override
        public SelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public SelectedViewHolder createHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent but without attaching, so the item gets the RecyclerView's
            // layout params.
            View view = inflater.inflate(R.layout.photo_selected_bottom_item, parent, false);
            SelectedViewHolder holder = new SelectedViewHolder(view);
            holder.thumbnail = (ImageView) view.findViewById(R.id.select_thumbnail);
            holder.deleteIcon = (ImageView) view.findViewById(R.id.delete_icon);
            return holder;
        }

        public class SelectedViewHolder extends RecyclerView.ViewHolder {
            ImageView thumbnail;
            ImageView deleteIcon;

            public SelectedViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
