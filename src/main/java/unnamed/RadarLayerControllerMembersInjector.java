/*
 * Injector helper that sets the preferences store on a RadarLayerController by assigning the field
 * directly.
 */
package unnamed;

public final class RadarLayerControllerMembersInjector implements MembersInjector<RadarLayerController> {

  public static void injectPreferences(RadarLayerController instance, NexradPreferenceStore preferences) {
    instance.preferences = preferences;
  }
}
