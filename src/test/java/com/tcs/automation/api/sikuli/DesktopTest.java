/*
 * The desktop jobs (SikuliAutomationEngine, SikuliMethods, RobotMethods) on a Swing window that the
 * test shows on the display; the pictures are captured from that window as conf\images\<Name>.PNG in
 * the working directory, where SikuliMethods looks for them.
 */
package com.tcs.automation.api.sikuli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tcs.automation.api.flex.FlexAutomationEngine;
import com.tcs.automation.result.AutomationException;
import com.tcs.automation.utils.RobotMethods;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Robot;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.sikuli.script.Location;
import org.sikuli.script.Region;

public class DesktopTest {

	/**
	 * The backslashes give the Windows path form that uploadFile types into the file name field,
	 * rooted at the working directory.
	 */
	private static final String UPLOAD_PREFIX = System.getProperty ("user.dir") + "\\conf\\upload\\Automated_File_";

	/**
	 * Button listeners add events on the Swing event thread while the test thread reads and clears
	 * the list, so the list is synchronized.
	 */
	private static final List<String> events = Collections.synchronizedList (new ArrayList<String> ());

	private static JFrame frame;

	private static JTextField fileName;

	private static JScrollPane scroll;

	private static JButton browse, open, upload, goBelow;

	/**
	 * Holds every captured picture so that closeWindow can delete them.
	 */
	private static final List<File> pictures = new ArrayList<> ();

	@BeforeClass
	public static void showWindow () throws Exception {
		// Builds the window on the event thread and waits, so every component exists before the
		// captures below.
		SwingUtilities.invokeAndWait (() -> {
			frame = new JFrame ("Desktop");
			// With no decorations and the frame at 0,0, each component's bounds are also its
			// screen coordinates, which the Robot captures rely on.
			frame.setUndecorated (true);
			final JPanel panel = new JPanel (null);
			panel.setBackground (Color.WHITE);
			browse = button (panel, "Browse", new Color (255, 140, 0), 40, 40, 140);
			open = button (panel, "Open", new Color (0, 160, 60), 40, 120, 100);
			upload = button (panel, "Upload", new Color (30, 80, 220), 40, 200, 160);
			final JLabel label = new JLabel ("File name:");
			label.setFont (new Font (Font.SANS_SERIF, Font.BOLD, 16));
			label.setBounds (40, 280, 100, 40);
			panel.add (label);
			fileName = new JTextField ();
			fileName.setFont (new Font (Font.SANS_SERIF, Font.PLAIN, 24));
			fileName.setBounds (140, 280, 600, 40);
			panel.add (fileName);
			final JLabel documents = new JLabel ("Documents");
			documents.setFont (new Font (Font.SANS_SERIF, Font.PLAIN, 32));
			documents.setBounds (800, 40, 240, 50);
			panel.add (documents);
			// Two identical Go buttons are made. Only the upper one, just below "Documents", is
			// captured, and a click on the lower one at y 600 is logged as "Go far".
			goBelow = button (panel, "Go", new Color (150, 0, 150), 800, 130, 80);
			button (panel, "Go", new Color (150, 0, 150), 800, 600, 80);
			// A 5000-pixel panel in a 400-pixel pane gives the pane a vertical scrollbar for the
			// wheel tests. The pane spans x 1080 to 1280, the frame's right edge.
			final JPanel tall = new JPanel ();
			tall.setPreferredSize (new Dimension (150, 5000));
			scroll = new JScrollPane (tall);
			scroll.setBounds (1080, 400, 200, 400);
			panel.add (scroll);
			frame.setContentPane (panel);
			frame.setBounds (0, 0, 1280, 1024);
			frame.setVisible (true);
		});
		// Gives the window time to paint on screen before its pixels are captured.
		Thread.sleep (1500);
		final Robot robot = new Robot ();
		capture (robot, "Browse", browse.getBounds ());
		capture (robot, "Open", open.getBounds ());
		capture (robot, "Upload", upload.getBounds ());
		capture (robot, "Go", goBelow.getBounds ());
		// The FileName picture spans both the label and the field, 700 pixels wide from x 40.
		capture (robot, "FileName", new Rectangle (40, 280, 700, 40));
	}

	private static JButton button (final JPanel panel, final String text, final Color color, final int x, final int y, final int width) {
		final JButton button = new JButton (text);
		button.setFont (new Font (Font.SANS_SERIF, Font.BOLD, 20));
		button.setForeground (Color.WHITE);
		button.setBackground (color);
		button.setContentAreaFilled (false);
		button.setOpaque (true);
		button.setFocusPainted (false);
		button.setBounds (x, y, width, 50);
		// Open logs whether the typed path exists on disk. Other buttons log their text, with "
		// far" for a button below y 500.
		button.addActionListener (e -> events.add (text.equals ("Open")
				? "Open " + new File (fileName.getText ()).exists () : text + (button.getY () > 500 ? " far" : "")));
		panel.add (button);
		return button;
	}

	private static void capture (final Robot robot, final String name, final Rectangle bounds) throws Exception {
		// The path is relative to the working directory, in the conf\images folder where
		// SikuliMethods looks for pictures.
		final File file = new File ("conf\\images\\" + name + ".PNG");
		ImageIO.write (robot.createScreenCapture (bounds), "PNG", file);
		pictures.add (file);
	}

	@AfterClass
	public static void closeWindow () {
		frame.dispose ();
		for (final File file : pictures) {
			file.delete ();
		}
	}

	@Before
	public void reset () throws Exception {
		// Clears the field and scrolls the pane back to the top on the event thread before each
		// test, then empties the log.
		SwingUtilities.invokeAndWait (() -> {
			fileName.setText ("");
			scroll.getVerticalScrollBar ().setValue (0);
		});
		events.clear ();
	}

	private static int scrolled () throws Exception {
		// Waits for queued wheel events to reach the pane before reading the scrollbar.
		Thread.sleep (500);
		return scroll.getVerticalScrollBar ().getValue ();
	}

	@Test
	public void engineClickFindsThePictureAndClicksIt () {
		final SikuliAutomationEngine engine = new SikuliAutomationEngine ();
		engine.click ("Browse");
		engine.click ("Upload", 0);
		assertEquals (Arrays.asList ("Browse", "Upload"), events);
	}

	@Test
	public void scrollsTurnTheWheelAtTheScreenEdgeAndAtTheMouse () throws Exception {
		final SikuliAutomationEngine engine = new SikuliAutomationEngine ();
		// Three notches down and one up leave the pane scrolled, but less far than before.
		engine.scrollDown (3);
		final int down = scrolled ();
		assertTrue (down > 0);
		engine.scrollUp (1);
		final int up = scrolled ();
		assertTrue (up > 0 && up < down);
		// Point 1150,700 lies inside the pane (x 1080 to 1280, y 400 to 800), so wheel turns made
		// at the mouse by the Flex engine and RobotMethods reach the pane.
		new Robot ().mouseMove (1150, 700);
		final FlexAutomationEngine flex = new FlexAutomationEngine ();
		flex.scrollDown (2);
		assertTrue (scrolled () > up);
		// Ten notches up is more than the pane has been scrolled in total, so it comes back to 0.
		RobotMethods.scrollUp (10);
		assertEquals (0, scrolled ());
	}

	@Test
	public void uploadFileTypesTheNewFilesPathAndUploads () {
		// The log shows the picture path: Browse, then Open with a typed path that existed at that
		// moment, then Upload. The file is gone afterwards.
		new SikuliAutomationEngine ().uploadFile (true);
		assertEquals (Arrays.asList ("Browse", "Open true", "Upload"), events);
		assertUploadedFileIsGone ();
	}

	@Test
	public void uploadFileClicksAGivenPictureOrPosition () {
		final SikuliAutomationEngine engine = new SikuliAutomationEngine ();
		engine.uploadFile ("Browse", false);
		assertUploadedFileIsGone ();
		final Rectangle b = browse.getBounds ();
		SwingUtilities.invokeLater (() -> fileName.setText (""));
		// The position text is Browse's bounds with y moved 60 up, here "40,-20,140,50", and the
		// log shows Browse was clicked once more.
		engine.uploadFile (b.x + "," + (b.y - 60) + "," + b.width + "," + b.height, false);
		// Neither call logs Upload, which matches the false argument that both calls pass.
		assertEquals (Arrays.asList ("Browse", "Open true", "Browse", "Open true"), events);
		assertUploadedFileIsGone ();
	}

	private static void assertUploadedFileIsGone () {
		final String typed = fileName.getText ();
		// The typed path must start with the upload prefix and end in .txt. The message shows the
		// typed text if it does not.
		assertTrue (typed, typed.startsWith (UPLOAD_PREFIX) && typed.endsWith (".txt"));
		assertFalse (new File (typed).exists ());
	}

	@Test
	public void sikuliMethodsClickTypeClearAndFind () {
		// Clicks the FileName picture and types the text into the field.
		SikuliMethods.screenType ("FileName", "hello");
		assertEquals ("hello", fileName.getText ());
		SikuliMethods.screenClearField ("hello");
		assertEquals ("", fileName.getText ());
		// With true the region starts at Browse's bottom edge (y 90, within 2 pixels) and is 200
		// pixels high.
		final Region belowBrowse = SikuliMethods.find ("Browse", true);
		assertEquals (browse.getY () + browse.getHeight (), belowBrowse.y, 2);
		assertEquals (200, belowBrowse.h);
		// No picture is captured for "Documents", yet the region found contains the upper Go
		// button.
		final Region belowDocuments = SikuliMethods.find ("Documents", false);
		assertTrue (belowDocuments.contains (new Location (goBelow.getX () + 5, goBelow.getY () + 5)));
		// Only the Go within the region found from Documents is clicked, so the log reads "Go" and
		// not "Go far".
		SikuliMethods.regionClick ("Documents", "Go");
		// The field is empty at this point, so Open logs false.
		SikuliMethods.screenClick ("Open");
		assertEquals (Arrays.asList ("Go", "Open false"), events);
		try {
			// A picture with no file fails with AutomationException.
			SikuliMethods.screenClick ("Missing");
			fail ("a missing picture must fail");
		} catch (final AutomationException e) {
			// expected
		}
	}

}
