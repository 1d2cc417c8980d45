/*
 * Extends FileProvider without adding any behavior of its own.
 */
package com.tortenex.common;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
