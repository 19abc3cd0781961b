package com.example.teduparent.Utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.List;

/**
 * Thin wrappers around PictureSelector. Each opens a picker from activity, and the picked media
 * comes back to that activity's onActivityResult under the given request code.
 */
public class PictureUtils {
    /**
     * 这是打开相关功能先做一个总结
     *
     * openCamera
     *         功能介绍    打开摄像头并可以跟着我的方法一样裁剪，，也可以把该方法的值换一下
     *         参数说明
     * @ activity       该页面的实例
     * @ requestCorde   返回时的值用与区分不同选项
     *
     * openAluamOne
     *         功能介绍    打开相册并可以跟着我的方法一样裁剪，，也可以把该方法的值换一下
     * @ activity       该页面的实例
     * @ requestCorde   返回时的值用与区分不同选项
     *
     * openAluamMore
     *         功能介绍    打开相册并多选，
     * @ editList       因为用户可能还没选完想继续选，但是我们的图片是放在List<LocalMedia>这个里面的在打开一次的时候
     *                  会默认里面的图片返回给我们，我们的图片就还是那些图片，所以你需要传一次选过的图片
     * @ activity       该页面的实例
     * @ requestCorde   返回时的值用与区分不同选项
     *
     * clearCache
     *         功能介绍    清试你选过的图片要不然他会用下次系统还给你选择过的图片
     * @ activity       该页面的实例
     *
     * blurBitmap
     *         功能   毛玻璃（该方法快模糊的不是很多出来的效果不太好）
     * @ context        该页面的实例
     * @ bitmap         图片
     * radius           毛玻璃
     *
     */

    /**
     * openCamera
     *          功能介绍    打开摄像头并可以跟着我的方法一样裁剪，，也可以把该方法的值换一下
     *          参数说明
     *  @ activity       该页面的实例
     *  @ requestCorde   返回时的值用与区分不同选项
     */
    public static void openCamera(Activity activity,int requestCorde){
        // enableCrop(false), so the circle, frame and grid settings below apply only if cropping
        // is switched on. Picks a single image and does not set compression.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(new GlideEngine())
                .enableCrop(false)// 是否裁剪 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false    true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .selectionMode(PictureConfig.SINGLE)
                .forResult(requestCorde);
    }

    /**
     * openCameraWithCropRatio
     *          功能介绍    打开摄像头并可以裁剪图片的大小（可以保持图片比列不变）
     *          参数说明
     *  @ activity       该页面的实例
     *  @ width          图片宽
     *  @ height         图片高
     *  @ requestCorde   返回时的值用与区分不同选项
     */
    public static void openCameraWithCropRatio(Activity activity,int width,int height,int requestCorde){
        // Cropping is on here, with a circular dimmed layer. withAspectRatio(1, 1) and
        // cropWH(width, height) are both passed to the library.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)// 是否裁剪 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false    true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .withAspectRatio(1, 1)// 裁剪比列    如 16:9 或3:4 等
                .cropWH(width,height)// 裁剪宽高比，设置如：cropWH(100,100)则裁剪框比例为1:1
                .selectionMode(PictureConfig.SINGLE)
                .forResult(requestCorde);
    }

    /**
     * openCameraNoCrop
     *          功能介绍    打开摄像头不裁剪
     *          参数说明
     *  @ activity       该页面的实例
     *  @ requestCorde   返回时的值用与区分不同选项
     */
    public static void openCameraNoCrop(Activity activity,int requestCorde){
        // The only camera variant that sets compress(true). It has no crop.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(false) //是否裁剪 true or false
                .selectionMode(PictureConfig.SINGLE)
                .compress(true) //是否压缩 true or false
                .forResult(requestCorde);
    }

    /**
     * openAluamOne
     *          功能介绍    打开相册并可以跟着我的方法一样裁剪，，也可以把该方法的值换一下
     * @ activity       该页面的实例
     * @ requestCorde   返回时的值用与区分不同选项
     */
    public static void openAluamOne(Activity activity,int requestCoode){
        // Gallery in single mode with 4 images per row, no camera button and no crop.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new GlideEngine())
                .imageSpanCount(4)// 每行显示个数 int
                .enableCrop(false)// 是否裁剪 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false    true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)//是否显示拍照按钮 true or false
                .forResult(requestCoode);
    }

    /**
     * 打开相册并可以跟着我的方法一样裁剪宽高按比列
     * @param activity
     * @param width 宽
     * @param height 高
     * @param requestCoode
     */
    public static void openAluamOneWithCropRatio(Activity activity,int width,int height,int requestCoode){
        // Same as openAluamOne but with cropping on and cropWH(width, height). Unlike the camera
        // crop variant, it sets no withAspectRatio.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)// 每行显示个数 int
                .enableCrop(true)// 是否裁剪 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false    true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)//是否显示拍照按钮 true or false
                .cropWH(width,height)// 裁剪宽高比，设置如：cropWH(100,100)则裁剪框比例为1:1
                .forResult(requestCoode);
    }

    /**
     * openAluamOneNoCrop
     *          功能介绍    打开相册不裁剪
     */
    public static void openAluamOneNoCrop(Activity activity,int requestCoode){
        // Gallery single pick with compression on and no crop.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)// 每行显示个数 int
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)//是否显示拍照按钮 true or false
                .forResult(requestCoode);
    }

    /**
     * openAluamMore
     *          功能介绍    打开相册并多选，
     * @ editList       因为用户可能还没选完想继续选，但是我们的图片是放在List<LocalMedia>这个里面的在打开一次的时候
     *                  会默认里面的图片返回给我们，我们的图片就还是那些图片，所以你需要传一次选过的图片
     * @ activity       该页面的实例
     * @ requestCorde   返回时的值用与区分不同选项
     */
    public static void openAluamMore(List<LocalMedia> editList, Activity activity, int requestCoode, int count){
        // editList is passed in as already selected, so reopening keeps earlier picks instead of
        // starting empty. count is passed as maxSelectNum, the selection limit. Images are neither
        // compressed nor cropped.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(count)
                .selectionMedia(editList)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .compress(false)// 是否压缩 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .isCamera(false)
                .forResult(requestCoode);
    }
    /**
     * Same as the list version but with no preselection, so every open starts with nothing
     * selected.
     */
    public static void openAluamMore( Activity activity, int requestCoode, int count){
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(count)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .compress(false)// 是否压缩 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .isCamera(false)
                .forResult(requestCoode);
    }
    /**
     * clearCache
     *          功能介绍    用这个方法清空它帮你选择的图片
     * @ activity
     */
    public static void clearCache(Activity activity){
        // 清空图片缓存，包括裁剪、压缩后的图片
        PictureFileUtils.deleteAllCacheDirFile(activity);
    }


    //毛玻璃（该方法快模糊的不是很多出来的效果不太好）
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius){
        // 先缩小到原图的0.4倍再模糊
        Bitmap inBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * 0.4F),
                Math.round(bitmap.getHeight() * 0.4F), false);
        //用缩小后的bitmap复制一个输出用的bitmap
        Bitmap outBitmap = Bitmap.createBitmap(inBitmap);
        // 创建RenderScript内核对象
        RenderScript rs = RenderScript.create(context);
        // 创建一个模糊效果的RenderScript的工具对象
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        // 由于RenderScript并没有使用VM来分配内存，所以需要使用Allocation类来创建和分配内存空间。
        Allocation tmpIn = Allocation.createFromBitmap(rs, inBitmap);
        // The output allocation is backed by outBitmap, which has inBitmap's dimensions, so input
        // and output match in size. ScriptIntrinsicBlur accepts a radius above 0 and up to 25.
        Allocation tmpOut = Allocation.createFromBitmap(rs, outBitmap);

        //设置渲染的模糊程度
        blurScript.setRadius(radius);
        // 设置blurScript对象的输入内存
        blurScript.setInput(tmpIn);
        // 将输出数据保存到输出内存中
        blurScript.forEach(tmpOut);

        // 将输出内存中的数据复制到outBitmap
        tmpOut.copyTo(outBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        blurScript.destroy();
        rs.destroy();
        // The result is 0.4 of the original size, for example 1000x600 becomes 400x240, so it must
        // be scaled up when shown at full size.
        return outBitmap;
    }
}
