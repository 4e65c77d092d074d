package unnamed;

/**
 * Marks a bottom-sheet info view that takes the whole screen height rather than the fixed sheet.
 */
public interface FullScreenContent {
}
