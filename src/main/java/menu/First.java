package menu;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.ErrorHandler;
import unnamed.DefaultErrorHandler;
import unnamed.FileLogger;
import unnamed.LoadingScreen;
import unnamed.MainMenu;
import unnamed.PlayScreen;
import unnamed.RmsStorage;
import unnamed.ScreenManager;
import unnamed.SplashCanvas;

public class First extends MIDlet {
	public static First instance;
	public static Display display;
	private static MainMenu menuScreen;
	public static ScreenManager mainNavigator;
	public static ScreenManager secondaryNavigator;
	private static PlayScreen playScreen;
	public static FileLogger logger;
	
	/**
	 * Error handler used for exceptions.
	 */
	public static ErrorHandler errorHandler = new DefaultErrorHandler(); 
	
	public void startApp() {
		// startApp runs again when the MIDlet resumes after pauseApp, and everything is set up then.
		if (instance == this) {
			return;
		}
		try {
			instance = this;
			try {
				// If the logger cannot be created, logger stays null. destroyApp checks for null
				// before writing.
				logger = new FileLogger(RmsStorage.getLogPath(), "FlyPool");
			} catch (Exception e){
				// leave uninitialized
			}
			
			// initialize input output
			display = Display.getDisplay(this);
			display.setCurrent(new SplashCanvas());
			// The splash stays up for two seconds before the screens are built.
			Thread.sleep(2000);

			// create necessary objects
			playScreen = new PlayScreen();
			menuScreen = new MainMenu();

			mainNavigator = new ScreenManager(2, display);
			secondaryNavigator = new ScreenManager(1, display);
			
			// Both navigators take the one PlayScreen instance as their overlay.
			mainNavigator.setOverlay(playScreen);
			secondaryNavigator.setOverlay(playScreen);
			secondaryNavigator.push(menuScreen);

			// check if loading from rms needed
			if (RmsStorage.needsReload()) {
				LoadingScreen loadingScreen = new LoadingScreen();
				// The loading screen is pushed only when storage needs a reload. The menu is
				// pushed above it afterwards.
				mainNavigator.push(loadingScreen);
				display.setCurrent(mainNavigator);
				// give the loading screen some time
				Thread.sleep(500);
				Thread.sleep(500);
			}
			mainNavigator.push(menuScreen);
			// Set only when not shown yet: the emulator hides and shows a displayable set current
			// again, and that hideNotify would stop the navigator's new loop.
			if (display.getCurrent() != mainNavigator) {
				display.setCurrent(mainNavigator);
			}
		} catch (Exception exc) {
			errorHandler.handleError(exc);
		}
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		if (logger != null && logger.enabled) {
			try {
				if (logger.errorCount == 0) {
					logger.writeLine("No errors occured");
					logger.writeLine("Succesfully exited");
				} else {
					logger.writeLine(logger.errorCount + " errors occured");
				}
				// The stream is flushed and closed before the file under it.
				logger.output.flush();
				logger.output.close();

				logger.file.close();
			} catch (Exception exc) {
				// too bad - we tried our best
			}
		}
		// Reached on every path, including no logger or a failed write.
		notifyDestroyed();
	}
	
}
