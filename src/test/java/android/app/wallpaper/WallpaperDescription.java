// Stand-in for the Android 16 framework class of this name, absent from the SDK 35 android-all jar:
// Robolectric's ShadowWallpaperManager names it in its methods, so WallpaperManager cannot load
// under SDK 35 without it. Nothing here uses it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
