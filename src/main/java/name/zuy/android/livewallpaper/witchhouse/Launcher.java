/*
 * Adds nothing of its own; all launcher behavior comes from MainLauncher.
 */
package name.zuy.android.livewallpaper.witchhouse;

public class Launcher extends MainLauncher {

}
