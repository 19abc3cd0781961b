/*
 * Names cache files for video URLs as the MD5 of the whole URL, plus the URL's extension when a
 * short one follows the last slash. generate calls getExtension and joins the two parts with a
 * dot. When no extension is found, the name is the hash alone.
 */
package com.example.teduparent.Ui.Home.jiaoziVideo;

import android.text.TextUtils;

import com.danikula.videocache.ProxyCacheUtils;
import com.danikula.videocache.file.FileNameGenerator;

/**
 * 自定义生成文件名
 */
public class MyFileNameGenerator implements FileNameGenerator {

    private static final int MAX_EXTENSION_LENGTH = 4;

    /**
     * 获取扩展名
     */
    private String getExtension(String url) {
        String extension = null;
        // 查找最后一个点和斜杠的位置
        int index = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        // The dot must come after the last slash and leave at most four characters after it, since
        // index + 2 + 4 > length means length - index - 1 ≤ 4. Example: "a/v.mp4" has length 7 and
        // its dot at 3; 3 + 6 = 9 > 7, so the result is "mp4". In "a.b/c" the dot comes before the
        // slash, so the result is "".
        if (index != -1 && index > slashIndex && index + 2 + MAX_EXTENSION_LENGTH > url.length()) {
            extension = url.substring(index + 1, url.length());
        } else {
            extension = "";
        }
        return extension;
    }

    @Override
    public String generate(String url) {
        String extension = getExtension(url);
        // Every URL gets the URL's MD5 plus any extension, so names hold no slashes and stay
        // distinct.
        String name = ProxyCacheUtils.computeMD5(url);
        return TextUtils.isEmpty(extension) ? name : name + "." + extension;
    }
}
