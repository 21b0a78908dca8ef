// Stand-in: layout widget (not the real library; only the members the app calls).
package widgets;

public class LayoutWidget {
    public int horizontalResolution, verticalResolution;
    public int[] dimensionBehaviour = new int[2];
    public LayoutAnchor leftAnchor = new LayoutAnchor(), rightAnchor = new LayoutAnchor(),
            topAnchor = new LayoutAnchor(), bottomAnchor = new LayoutAnchor(), baselineAnchor = new LayoutAnchor();
    public int x, y, width, height, minWidth, minHeight, baselineDistance, visibility;
}
