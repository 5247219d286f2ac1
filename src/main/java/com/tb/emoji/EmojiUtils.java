package com.tb.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * contents[i] pairs with imageResIds[i]. buildEmojiList iterates imageResIds.length, so contents
 * must be at least that long, and order must match.
 */
public class EmojiUtils {

    // emoji内容
    public static final String[] contents = {"[大笑]", "[傲慢]", "[白眼]", "[抠鼻]", "[闭嘴]",
            "[鄙视]", "[伤心]", "[不屑]", "[馋嘴]", "[大哭]", "[大骂]", "[发呆]", "[奋斗]", "[尴尬]",
            "[鼓掌]", "[哈欠]", "[害羞]", "[惊恐]", "[惊讶]", "[开心]", "[可爱]", "[可怜]", "[雾霾]",
            "[呕吐]", "[窃喜]", "[亲亲]", "[色]", "[睡觉]", "[微笑]", "[委屈]", "[窝火]", "[吓]",
            "[邪恶]", "[嘘]", "[疑问]", "[晕]", "[再见]", "[抓狂]", "[彩球]", "[唱片]", "[冰激凌]", "[黑板]",
            "[画板]", "[话筒]", "[吉他]", "[计算机]", "[教堂]", "[礼物]", "[玫瑰]", "[汽车]", "[铅笔]", "[书本]",
            "[太阳]", "[小花]", "[音响]", "[足球]", "[鸡头]", "[救护车]", "[天使]", "[苹果]", "[艺术]",
            "[奶瓶]", "[气球]", "[洗澡]", "[昆虫]", "[蛋糕]", "[黄花]", "[红花]", "[拍手]", "[鸡蛋]", "[眼睛]",
            "[推出]", "[保佑]", "[马]", "[发芽]", "[雪人]", "[便便]", "[奖杯]", "[红旗]", "[爱心]"};

    // emoji图片资源
    public static final int[] imageResIds = {R.mipmap.daxiao, R.mipmap.aoman, R.mipmap.baiyan, R.mipmap.koubi,
            R.mipmap.bizui, R.mipmap.bishi, R.mipmap.shangxin, R.mipmap.buxie, R.mipmap.chanzui, R.mipmap.daku,
            R.mipmap.dama, R.mipmap.fadai, R.mipmap.fendou, R.mipmap.ganga, R.mipmap.guzhang, R.mipmap.haqian,
            R.mipmap.haixiu, R.mipmap.jingkong, R.mipmap.jingya, R.mipmap.kaixin, R.mipmap.keai, R.mipmap.kelian,
            R.mipmap.wumai, R.mipmap.outu, R.mipmap.qiexi, R.mipmap.qinqin, R.mipmap.se, R.mipmap.shuijiao,
            R.mipmap.weixiao, R.mipmap.weiqu, R.mipmap.wohuo, R.mipmap.xia, R.mipmap.xiee, R.mipmap.xu,
            R.mipmap.yiwen, R.mipmap.yun, R.mipmap.zaijian, R.mipmap.zhuakuang, R.mipmap.caiqiu, R.mipmap.cd,
            R.mipmap.bingjiling, R.mipmap.heiban, R.mipmap.huaban, R.mipmap.huatong, R.mipmap.jita,
            R.mipmap.jisuanqi, R.mipmap.jiaotang, R.mipmap.gift, R.mipmap.meigui, R.mipmap.qiche, R.mipmap.qianbi,
            R.mipmap.shuben, R.mipmap.taiyang, R.mipmap.xiaohua, R.mipmap.yinxiang, R.mipmap.zuqiu, R.mipmap.jitou,
            R.mipmap.jiuhuche, R.mipmap.tainshi, R.mipmap.pingguo, R.mipmap.yishu, R.mipmap.naiping, R.mipmap.qiqiu,
            R.mipmap.xizao, R.mipmap.kunchong, R.mipmap.dangao, R.mipmap.huanghua, R.mipmap.honghua,
            R.mipmap.paishou, R.mipmap.egg, R.mipmap.yanjing, R.mipmap.tuichu, R.mipmap.baoyou, R.mipmap.ma,
            R.mipmap.faya, R.mipmap.xueren, R.mipmap.bianbian, R.mipmap.jiangbei, R.mipmap.hongqi, R.mipmap.aixin};

    /**
     * Built when the class loads. getEmojis returns this same instance on every call.
     */
    static
    private ArrayList<Emoji> defaultEmojis = buildEmojiList();  // 所有Emoji集合

    /**
     * dp转换像素
     * @param context context
     * @param d dp
     * @return 像素
     */
    public static int dpToPx(Context context, float d) {
        final float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 18dp at density
        // 1.33 gives 23.94 + 0.5, which becomes 24.
        return (int) (d * density + 0.5f);
    }

    // 根据x，y，压缩图片分辨率
    public static int calculateInSampleSize(BitmapFactory.Options options, int x, int y) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // The smaller ratio keeps both sides at or above the target. For example, 200x100 into
        // 32x32: the height ratio is round(3.125) = 3 and the width ratio is round(6.25) = 6, so
        // the result is 3. The decoder rounds the value down to a power of two.
        if (height > y || width > x) {
            final int heightRatio = Math.round((float) height / (float) y);
            final int widthRatio = Math.round((float) width / (float) x);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * 解码生成适当分辨率的图片
     * @param f Resource
     * @param id 资源id
     * @param x 目标图片宽度
     * @param y 目标图片高度
     * @return 生成的位图
     */
    public static Bitmap decodeSampledBitmap(Resources f, int id, int x, int y) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight, without allocating pixels. The second
        // pass decodes with the computed sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(f, id, options);

        options.inSampleSize = calculateInSampleSize(options, x, y);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(f, id, options);
    }

    /**
     * 获取Emojis
     * @return emoji集合
     */
    public static ArrayList<Emoji> getEmojis() {
        if (null == defaultEmojis) {
            defaultEmojis = buildEmojiList();
        }

        return defaultEmojis;
    }

    /**
     * 设置emoji内容
     * @param view 设置emoji的view
     * @param content 内容
     * @param context context
     */
    public static void setEmojiText(TextView view, String content, Context context) throws IOException {
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        // The non-greedy match disallows whitespace, so "[a][b]" yields two keys rather than one.
        // A key includes its brackets and must equal a contents entry exactly; unknown keys stay
        // as plain text.
        Pattern pattern = Pattern.compile("\\[(\\S+?)\\]");
        Matcher matcher = pattern.matcher(content);

        while (matcher.find()) {
            String key = matcher.group();
            Iterator iter = defaultEmojis.iterator();
            while (iter.hasNext()) {
                Emoji emoji = (Emoji) iter.next();
                if (key.equals(emoji.getContent())) {
                    // Each match triggers a new 18dp decode and a linear scan over all emojis.
                    ssb.setSpan(new ImageSpan(context,
                            decodeSampledBitmap(context.getResources(), emoji.getImageUri(), dpToPx(context, 18), dpToPx(context, 18))),
                            matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                }
            }
        }
        view.setText(ssb);
    }

    /**
     * 生成Emoji数据
     */
    private static ArrayList<Emoji> buildEmojiList() {
        ArrayList<Emoji> result = new ArrayList<>();

        for (int i = 0; i < imageResIds.length; i++) {
            Emoji emoji = new Emoji();
            emoji.setImageUri(imageResIds[i]);
            emoji.setContent(contents[i]);
            result.add(emoji);
        }

        return result;
    }
}
