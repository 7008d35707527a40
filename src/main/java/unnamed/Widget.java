package unnamed;

/**
 * Widgets are rendered only in explicitly defined areas and are 
 * bound to parent Screens.
 */
public abstract class Widget extends Screen {
	/**
	 * origin is the anchor point. How it maps to the drawn box is up to the subclass.
	 */
	protected int originX, originY, width, height;
	
	/**
	 * Creates new instance of class Widget.
	 * 
	 * @param x left coordinate of widget
	 * @param y top coordinate of widget
	 * @param w width of widget
	 * @param h height of widget
	 */
	public Widget(int x, int y, int w, int h) {
		originX = x;
		originY = y;
		width = w;
		height = h;
	}
	
	/**
	 * Dispatches onFocused() method.
	 */
	final void focus() {
		// Focus hooks are no-ops unless a subclass overrides them.
		onFocused();
	}
	
	/**
	 * Called upon changing focus state to focused
	 */
	protected void onFocused() {
	}
	
	/**
	 * Dispatches onBlurred() method.
	 */
	final void blur() {
		onBlurred();
	}
	
	/**
	 * Called upon changing focus state to not focused
	 */
	protected void onBlurred() {
	}
}
