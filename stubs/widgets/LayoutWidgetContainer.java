// Stand-in: layout widget container (not the real library; only the members the app calls).
package widgets;

public class LayoutWidgetContainer extends LayoutWidget {
    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
