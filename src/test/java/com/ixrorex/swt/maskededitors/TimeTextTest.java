/*
 * Exercises TimeText on a live SWT Shell for each of the three masks, feeding it keystrokes
 * through insert and hand-built Verify events, then checking the visible text and getTimeMillis. A
 * Shell is built for each test instance and disposed after each test. The tests cover overtyping,
 * refused keys, Backspace restoring mask letters, the field setters and their range errors,
 * parseTime error offsets, and getFormattedTime.
 */
package com.ixrorex.swt.maskededitors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ixrorex.utils.datetime.DateTimeUtils.TimeFormat;
import com.ixrorex.utils.datetime.castor.OperationNotSupportedException;

import java.text.ParseException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Test;

/**
 * Drives TimeText on a real SWT Shell, as a user's keys and the demo reach it.
 */
public class TimeTextTest {

	/**
	 * JUnit 4 makes a fresh instance per test method, so each test gets its own Shell on the
	 * thread's default Display.
	 */
	private Shell shell = new Shell(Display.getDefault());

	@After
	public void disposeShell() {
		// Disposing the shell also disposes the widgets created on it, so no editor outlives its
		// test.
		shell.dispose();
	}

	private TimeText field(TimeFormat format) {
		return new TimeText(shell, SWT.BORDER, format);
	}

	/**
	 * With the caret at caret and nothing selected, insert acts like typing there, and the
	 * assertions rely on the editor vetting what goes in.
	 */
	private void type(TimeText field, int caret, String keys) {
		field.getControl().setSelection(caret);
		field.getControl().insert(keys);
	}

	/**
	 * Mimics Backspace over start..end with character '\b' and empty text; notifyListeners only
	 * informs listeners, so any change in the text comes from the editor's own handler.
	 */
	private void backspace(TimeText field, int start, int end) {
		Event e = new Event();
		e.character = '\b';
		e.text = "";
		e.start = start;
		e.end = end;
		field.getControl().notifyListeners(SWT.Verify, e);
	}

	@Test
	public void typingOvertypesAndRefusesBadKeys() {
		TimeText mmss = field(TimeFormat.FORMAT_MASK_MMSS);
		// Both fields fill across the colon, giving 12 * 60000 + 34 * 1000 = 754000.
		type(mmss, 0, "1234");
		assertEquals("12:34", mmss.getControl().getText());
		assertEquals(754000, mmss.getTimeMillis());
		// Each of these is refused and the text stays the same: 9 would make the seconds 94, x is
		// no digit, and 56 needs two slots where caret 4 has one.
		type(mmss, 3, "9");
		type(mmss, 3, "x");
		type(mmss, 4, "56");
		assertEquals("12:34", mmss.getControl().getText());

		TimeText mmsstt = field(TimeFormat.FORMAT_MASK_MMSSTT);
		type(mmsstt, 0, "1");
		type(mmsstt, 1, "2");
		// Fields not yet typed keep their mask letters, and getTimeMillis stays 0 while any letter
		// remains.
		assertEquals("12:SS.TT", mmsstt.getControl().getText());
		type(mmsstt, 3, "x");
		assertEquals(0, mmsstt.getTimeMillis());
		type(mmsstt, 3, "3456");
		assertEquals("12:34.56", mmsstt.getControl().getText());
		assertEquals(754560, mmsstt.getTimeMillis());

		TimeText hhmmsstt = field(TimeFormat.FORMAT_MASK_HHMMSSTT);
		// A leading 3 and hour 27 are both past 23, so the bare mask stays.
		type(hhmmsstt, 0, "3");
		type(hhmmsstt, 0, "27");
		assertEquals("HH:MM:SS.TT", hhmmsstt.getControl().getText());
		type(hhmmsstt, 0, "123223");
		// The leading '.' matches the mask's own separator, so 43 lands in TT: 43200000 + 1920000
		// + 23000 + 430 = 45143430.
		type(hhmmsstt, 8, ".43");
		assertEquals("12:32:23.43", hhmmsstt.getControl().getText());
		assertEquals(45143430, hhmmsstt.getTimeMillis());
	}

	@Test
	public void backspacePutsMaskLettersBack() throws ParseException {
		TimeText mmss = field(TimeFormat.FORMAT_MASK_MMSS);
		mmss.parseTime("23:43");
		// The cleared digit turns back into S; typing 5 then gives 23:45 = 1380000 + 45000 =
		// 1425000.
		backspace(mmss, 4, 5);
		assertEquals("23:4S", mmss.getControl().getText());
		assertEquals(0, mmss.getTimeMillis());
		type(mmss, 4, "5");
		assertEquals(1425000, mmss.getTimeMillis());

		TimeText mmsstt = field(TimeFormat.FORMAT_MASK_MMSSTT);
		mmsstt.parseTime("32:23.43");
		// The range 4..7 covers "3.4": both digits become mask letters and the '.' separator
		// stays.
		backspace(mmsstt, 4, 7);
		assertEquals("32:2S.T3", mmsstt.getControl().getText());
		assertEquals(0, mmsstt.getTimeMillis());

		TimeText hhmmsstt = field(TimeFormat.FORMAT_MASK_HHMMSSTT);
		hhmmsstt.parseTime("12:32:23.43");
		backspace(hhmmsstt, 0, 2);
		assertEquals("HH:32:23.43", hhmmsstt.getControl().getText());
		type(hhmmsstt, 0, "2");
		// 7 after 2 would make hour 27, so it is refused and the H stays.
		type(hhmmsstt, 1, "7");
		assertEquals("2H:32:23.43", hhmmsstt.getControl().getText());
		assertEquals(0, hhmmsstt.getTimeMillis());
	}

	@Test
	public void settersRewriteTheTextInTheMask() throws OperationNotSupportedException {
		TimeText hhmmsstt = field(TimeFormat.FORMAT_MASK_HHMMSSTT);
		hhmmsstt.setHour(12);
		hhmmsstt.setMinute(32);
		hhmmsstt.setSecond(23, 43);
		assertEquals("12:32:23.43", hhmmsstt.getControl().getText());
		assertEquals(45143430, hhmmsstt.getTimeMillis());

		TimeText mmsstt = field(TimeFormat.FORMAT_MASK_MMSSTT);
		// Setting only seconds writes 00 into the untouched minutes.
		mmsstt.setSecond(5);
		mmsstt.setHundreths(7);
		assertEquals("00:05.07", mmsstt.getControl().getText());

		TimeText mmss = field(TimeFormat.FORMAT_MASK_MMSS);
		// A field missing from the mask throws OperationNotSupportedException, and a value out of
		// range throws IllegalArgumentException; the check at the end shows that failed calls
		// leave the text as it was.
		try {
			mmsstt.setHour(1);
			fail("no hours in MM:SS.TT");
		} catch (OperationNotSupportedException expected) {
		}
		try {
			mmss.setHundreths(1);
			fail("no hundredths in MM:SS");
		} catch (OperationNotSupportedException expected) {
		}
		try {
			hhmmsstt.setHour(24);
			fail("hour 24");
		} catch (IllegalArgumentException expected) {
		}
		try {
			mmss.setMinute(60);
			fail("minute 60");
		} catch (IllegalArgumentException expected) {
		}
		try {
			mmss.setSecond(-1);
			fail("second -1");
		} catch (IllegalArgumentException expected) {
		}
		try {
			mmsstt.setHundreths(100);
			fail("hundredths 100");
		} catch (IllegalArgumentException expected) {
		}
		assertEquals("12:32:23.43", hhmmsstt.getControl().getText());
	}

	@Test
	public void parseTimeSetsGoodStringsAndRefusesBadOnes() throws ParseException {
		TimeText mmss = field(TimeFormat.FORMAT_MASK_MMSS);
		mmss.parseTime("23:43");
		assertEquals("23:43", mmss.getControl().getText());
		assertEquals(1423000, mmss.getTimeMillis());
		TimeText mmsstt = field(TimeFormat.FORMAT_MASK_MMSSTT);
		mmsstt.parseTime("32:23.43");
		assertEquals(1943430, mmsstt.getTimeMillis());
		TimeText hhmmsstt = field(TimeFormat.FORMAT_MASK_HHMMSSTT);
		hhmmsstt.parseTime("12:32:23.43");
		assertEquals("12:32:23.43", hhmmsstt.getControl().getText());

		// The offset marks where the text breaks: 0 for a string too short, 2 for a wrong
		// separator, 3 where seconds 60 begin; the later checks show that failed parses keep the
		// prior value.
		assertParseError(mmss, "23:4", 0);
		assertParseError(mmss, "23-43", 2);
		assertParseError(mmss, "23:60", 3);
		assertParseError(mmsstt, "32:23:43", 5);
		assertParseError(mmsstt, "32:23.4x", 6);
		assertParseError(hhmmsstt, "24:32:23.43", 0);
		assertParseError(hhmmsstt, "12:3x:23.43", 3);
		assertParseError(hhmmsstt, "12:32:2x.43", 6);
		assertParseError(hhmmsstt, "12:32:23.4x", 9);
		assertEquals(1423000, mmss.getTimeMillis());
		assertEquals(1943430, mmsstt.getTimeMillis());
		assertEquals(45143430, hhmmsstt.getTimeMillis());
	}

	private void assertParseError(TimeText field, String time, int offset) {
		try {
			field.parseTime(time);
			fail("parsed " + time);
		} catch (ParseException e) {
			// The input string serves as the message, so a failure names its case.
			assertEquals(time, offset, e.getErrorOffset());
		}
	}

	@Test
	public void formattedTimeIsHoursToHundredthsWhateverTheMask() throws ParseException {
		TimeText mmss = field(TimeFormat.FORMAT_MASK_MMSS);
		mmss.parseTime("23:43");
		// 1423000 ms gives 0 h, 23 min, 43 s, 0 hundredths, so an MM:SS value still comes out as
		// HH:MM:SS.TT.
		assertEquals("00:23:43.00", mmss.getFormattedTime());
	}
}
