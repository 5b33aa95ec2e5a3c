/* Stand-in for the photofilters native library: empty, so that the classes that call
 * System.loadLibrary("NativeImageProcessor") can load. The filters work in Java (stubs/). */
