/*
 * Reads a whole text file from assets into one UTF-8 string.
 */
package com.s.core.io;

import android.content.Context;

import java.io.IOException;
import java.util.Scanner;

public final class AssetReader {

    /**
     * <h5>读取 assets 下的文本文件</h5>
     * @return 文件内容，读取失败返回 null
     */
    public static String readAsset(Context context, String path){
        // The \A delimiter makes next() return the whole stream; an empty file has no token and
        // gives an empty string, so null means only an IOException.
        try (Scanner scanner = new Scanner(context.getAssets().open(path), "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            return null;
        }
    }
}
