package com.tortenex.common;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
