/*
 * Keeps a single SWT Text in overwrite mode against a fixed time mask (minutes:seconds, with
 * optional hundredths, or hours:minutes:seconds.hundredths) and mirrors the accepted digits in
 * four int fields. A verify listener cancels each user edit, checks it column by column, puts in
 * the separators itself, parses the would-be text through the process methods and, if nothing
 * throws, writes the edit back with ignoreEvents raised so its own change is not checked again.
 * Setters and parseTime go the other way: they store validated numbers and call updateText, which
 * formats the total milliseconds back into the control. The validTime flag links both paths, since
 * getTimeMillis reports 0 while any column still holds a placeholder letter.
 */
package com.ixrorex.swt.maskededitors;

import com.ixrorex.utils.datetime.DateTimeUtils;
import com.ixrorex.utils.datetime.castor.OperationNotSupportedException;

import java.text.ParseException;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class TimeText {
	
	/**
	 * Last accepted value of each part; a part keeps its old value while its columns hold
	 * placeholder letters.
	 */
	private int hours;
	private int minutes;
	private int seconds;
	private int hundreths;

	private Text text;
	private DateTimeUtils.TimeFormat formatMask;
	/**
	 * False until a full time has been typed or set, and again after any backspace or placeholder;
	 * while false getTimeMillis returns 0 whatever the int fields hold.
	 */
	boolean validTime;
	/**
	 * Raised around every programmatic change to the control so the verify listener returns at
	 * once and lets that change through unaltered.
	 */
	boolean ignoreEvents;
	
	/**
	 * The control starts with the mask string as its text, so every later edit overwrites
	 * characters of a text whose length matches the mask rather than growing it.
	 */
	public TimeText(Composite parent, int style, DateTimeUtils.TimeFormat formatMask) {
		this.formatMask = formatMask;
		this.text = new Text(parent, style);
		this.text.setText(formatMask.getFormatMask());
		this.text.addListener(SWT.Verify, new Listener() {
			@Override
			public void handleEvent(Event e) {
				
				// Returning before doit is cleared leaves the event's default of true, so the
				// listener's own insert and setText calls are applied as given.
				if (ignoreEvents) {
					return;
				}
				
				// Every user edit is cancelled here; an accepted one is applied later by
				// text.insert, and any early return simply drops the keystroke.
				e.doit = false;
				StringBuffer buffer = new StringBuffer(e.text);
				// The typed characters are copied first because separators are inserted into
				// buffer while the loop still reads the original input.
				char[] chars = new char[buffer.length()];
				buffer.getChars(0, chars.length, chars, 0);
				
				// Handle backspaces.
				if (e.character == '\b') {
					handleBackspace(e, buffer);
					return;
				}
				
				// index is the offset in buffer, so start + index is the control column the
				// current character would land on; separators are inserted or skipped at fixed
				// columns before the digit checks.
				switch (formatMask) {
				case FORMAT_MASK_MMSS:
					int start = e.start;
					// Column 4 is the last seconds digit of MM:SS; a caret beyond it has no digit
					// column left.
					if (start > 4) {
						return;
					}
					int index = 0;
					for (int i = 0; i < chars.length; i++) {
						// Example: caret at 1, typed "23": '2' goes to column 1, then column 2 is
						// reached with '3', so ':' is inserted and buffer becomes "2:3", which
						// covers columns 1 to 3.
						if (start + index == 2) {
							if (chars[i] == ':') {
								index++;
								continue;
							} else {
								buffer.insert(index++, ':');
							}
						}
						if (chars[i] < '0' || '9' < chars[i]) {
							return;
						}
						// Tens digits of minutes (column 0) and seconds (column 3) are limited to
						// 0 through 5, so 60 and above cannot be typed.
						if ((start + index == 0) && ('5' < chars[i])) {
							return;
						}
						if ((start + index == 3) && ('5' < chars[i])) {
							return;
						}
						
						index++;
					}
					break;
				case FORMAT_MASK_MMSSTT:
					start = e.start;
					if (start > 7) {
						return;
					}
					index = 0;
					for (int i = 0; i < chars.length; i++) {
						if (start + index == 2) {
							if (chars[i] == ':') {
								index++;
								continue;
							} else {
								buffer.insert(index++, ':');
							}
						}
						if (start + index == 5) {
							if (chars[i] == '.') {
								index++;
								continue;
							} else {
								buffer.insert(index++, '.');
							}
						}
						if (chars[i] < '0' || '9' < chars[i]) {
							return;
						}
						if ((start + index == 0) && ('5' < chars[i])) {
							return;
						}
						if ((start + index == 3) && ('5' < chars[i])) {
							return;
						}
						
						index++;
					}
					break;
				case FORMAT_MASK_HHMMSSTT:
					start = e.start;
					if (start > 10) {
						return;
					}
					index = 0;
					for (int i = 0; i < chars.length; i++) {
						if (start + index == 2) {
							if (chars[i] == ':') {
								index++;
								continue;
							} else {
								buffer.insert(index++, ':');
							}
						}
						if (start + index == 5) {
							if (chars[i] == ':') {
								index++;
								continue;
							} else {
								buffer.insert(index++, ':');
							}
						}
						if (start + index == 8) {
							if (chars[i] == '.') {
								index++;
								continue;
							} else {
								buffer.insert(index++, '.');
							}
						}
						if (chars[i] < '0' || '9' < chars[i]) {
							return;
						}
						// Only the hours tens digit is limited here; 24 to 29 pass this check and
						// are rejected by processHours when the whole text is parsed.
						if ((start + index == 0) && ('2' < chars[i])) {
							return;
						}
						if ((start + index == 3) && ('5' < chars[i])) {
							return;
						}
						if ((start + index == 6) && ('5' < chars[i])) {
							return;
						}
						
						index++;
					}
					break;
				default:				
				}
				String newText =  buffer.toString();
				int length = newText.length();
				// An edit running past the mask end, such as a paste at the last column, is rejected.
				if (e.start + length > formatMask.getFormatMask().length()) {
					return;
				}
				StringBuffer time = new StringBuffer(text.getText());
				// replace rather than insert keeps the text length constant: the same number of
				// existing characters are overwritten by the new ones.
				time.replace(e.start, e.start + length, newText);
				String hh;
				String mm;
				String ss;
				String tt;
				// Each process call throws on a non-numeric or out-of-range part. Placeholder
				// letters only clear validTime, which a rejected edit gets back as it was. Fields
				// parsed before a failing one may already have been updated.
				boolean wasValid = validTime;
				try {
					// Set before parsing so that only a placeholder letter found by a process
					// method can clear it; the edit is judged on the full text as it would look
					// afterwards.
					validTime = true;
					switch (formatMask) {
					case FORMAT_MASK_MMSS:
						mm = time.substring(0, 2);
						ss = time.substring(3, 5);
						processMinutes(mm);
						processSeconds(ss);
						break;
					case FORMAT_MASK_MMSSTT:
						mm = time.substring(0, 2);
						ss = time.substring(3, 5);
						tt = time.substring(6, 8);
						processMinutes(mm);
						processSeconds(ss);
						processHundreths(tt);
						break;
					case FORMAT_MASK_HHMMSSTT:
						hh = time.substring(0, 2);
						mm = time.substring(3, 5);
						ss = time.substring(6, 8);
						tt = time.substring(9, 11);
						processHours(hh);
						processMinutes(mm);
						processSeconds(ss);
						processHundreths(tt);
						break;
					default:
						return;
					}
					
					// Selecting exactly the characters being overwritten makes insert replace
					// them, giving the same text that was just parsed.
					text.setSelection(e.start, e.start + length);
					ignoreEvents = true;
					text.insert(newText);
					ignoreEvents = false;
				} catch (Exception ex) {
					// Invalid input is rejected and the text is left unchanged.
					validTime = wasValid;
				}
			}
		});
	}
	
	/**
	 * Hours 0 through 23 are stored; a column still holding 'H' only clears validTime, while text
	 * that is not an integer throws ParseException and a number out of range throws
	 * IllegalArgumentException, both caught by the verify listener.
	 */
	private void processHours(String hh)
			throws ParseException {
		
		if (hh.indexOf('H') == -1) {
			try {
				int hrs = Integer.parseInt(hh);
				int maxHours = 23;
				if ((hrs < 0) || (hrs > maxHours)) {
					throw new IllegalArgumentException("Hours out of range");
				}
				hours = hrs;
			} catch (NumberFormatException e) {
				throw new ParseException(
						"Non-integer hours string '" + hh + "'", 0);
			}
		} else {
			validTime = false;
		}
	}

	/**
	 * Same rule as processHours, for 0 through 59 with the 'M' placeholder.
	 */
	private void processMinutes(String mm)
			throws ParseException {
		if (mm.indexOf('M') == -1) {
			try {
				int mins = Integer.parseInt(mm);
				int maxMinutes = 59;
				if ((mins < 0) || (mins > maxMinutes)) {
					throw new IllegalArgumentException("Minutes out of range");
				}
				minutes = mins;
			} catch (NumberFormatException e) {
				throw new ParseException(
						"Non-integer minutes string '" + mm + "'", 0);
			}
		} else {
			validTime = false;
		}
	}

	/**
	 * Same rule for seconds, 0 through 59, with the 'S' placeholder.
	 */
	private void processSeconds(String ss)
			throws ParseException {
		if (ss.indexOf('S') == -1) {
			try {
				int secs = Integer.parseInt(ss);
				int maxSeconds = 59;
				if ((secs < 0) || (secs > maxSeconds)) {
					throw new IllegalArgumentException("Seconds out of range");
				}
				seconds = secs;
			} catch (NumberFormatException e) {
				throw new ParseException(
						"Non-integer seconds string '" + ss + "'", 0);
			}
		} else {
			validTime = false;
		}
	}

	/**
	 * Same rule for hundredths, 0 through 99, with the 'T' placeholder.
	 */
	private void processHundreths(String tt)
			throws ParseException {
		
		if (tt.indexOf('T') == -1) {
			try {
				int hund = Integer.parseInt(tt);
				if ((hund < 0) || (hund > 99)) {
					throw new IllegalArgumentException("Thousanths out of range");
				}
				hundreths = hund;
			} catch (NumberFormatException e) {
				throw new ParseException(
						"Non-integer hundreths string '" + tt + "'", 0);
			}
		} else {
			validTime = false;
		}
	}
	
	/**
	 * Fills the deleted range e.start..e.end with the mask characters for those columns, then puts
	 * the caret at e.start. A column past the mask end (for MM:SS, past that of MM:SS.TT) returns
	 * before the text is touched.
	 */
	private void handleBackspace(Event e, StringBuffer buffer) {
		switch (formatMask) {
		// MM:SS has the first five columns of MM:SS.TT.
		case FORMAT_MASK_MMSS:
		case FORMAT_MASK_MMSSTT:
				// Example: backspace with the caret at column 4 deletes 3 to 4, so buffer becomes
				// "S"; a selection from 1 to 4 gives "M:S".
				for (int i = e.start; i < e.end; i++) {
					switch (i) {
					case 0:
					case 1:
						buffer.append('M');
						break;
					case 2:
						buffer.append(':');
						break;
					case 3:
					case 4:
						buffer.append('S');
						break;
					case 5:
						buffer.append('.');
						break;
					case 6:
					case 7:
						buffer.append('T');
						break;
					default:
						return;
					}
				}
				break;
		case FORMAT_MASK_HHMMSSTT:
				for (int i = e.start; i < e.end; i++) {
					switch (i) {
					case 0:
					case 1:
						buffer.append('H');
						break;
					case 2:
						buffer.append(':');
						break;
					case 3:
					case 4:
						buffer.append('M');
						break;
					case 5:
						buffer.append(':');
						break;
					case 6:
					case 7:
						buffer.append('S');
						break;
					case 8:
						buffer.append('.');
						break;
					case 9:
					case 10:
						buffer.append('T');
						break;
					default:
						return;
					}
				}
				break;
		default:
			break;
		}
		// A deleted digit always leaves a placeholder, so the time is treated as incomplete until
		// it is typed again.
		validTime = false;
		text.setSelection(e.start, e.start + buffer.length());
		ignoreEvents = true;
		text.insert(buffer.toString());
		ignoreEvents = false;
		// The caret is put back at the start of the cleared range so the next digit overwrites the
		// first placeholder.
		text.setSelection(e.start, e.start);
	}
	
	/**
	 * Gives callers the underlying Text for layout and listeners; changing its text directly still
	 * passes through the verify listener.
	 */
	public Text getControl() {
		return text;
	}
	
	/**
	 * Only masks with an hours part accept this; each setter checks its range, stores the value
	 * and redraws the whole control, which also sets validTime.
	 */
	public void setHour(int hour) throws OperationNotSupportedException {
		switch (formatMask) {
		case FORMAT_MASK_MMSS : 	
		case FORMAT_MASK_MMSSTT :
			throw new OperationNotSupportedException(
					"the hour field cannot be set for time field with mask: " + 
						formatMask.getFormatMask());
		default:
		}
		if (hour > 23){
			String err="the hour field ("+hour+") must be strictly lower than 24";
			throw new IllegalArgumentException(err);
		}
		if(hour < 0){
			String err="hour : "+hour+" is not a correct value.";
			err=err+"\n 0<hour";
			throw new IllegalArgumentException(err);
		}
		this.hours = hour;
		updateText();
	}
		
	/**
	 * No mask check is needed, since every mask has a minutes part.
	 */
	public void setMinute(int minute) throws OperationNotSupportedException {
		
		if(minute > 59){
			String err="the minute field ("+minute+") must be lower than 59.";
			throw new IllegalArgumentException(err);
		}
		if(minute < 0){
			String err="minute : "+minute+" is not a correct value.";
			err=err+"\n 0<minute";
			throw new IllegalArgumentException(err);
		}
		this.minutes = minute;
		updateText();
	}
	
	
	/**
	 * Seconds are stored and shown before setHundreths runs, so with the MM:SS mask the exception
	 * comes after the seconds have already changed.
	 */
	public void setSecond(int second,  int hundreth) throws OperationNotSupportedException {
		setSecond(second);
		setHundreths(hundreth);
	}
	
	public void setSecond(int second) throws OperationNotSupportedException {
		
		if(second > 59){
			String err="the second field ("+second+") must be lower than 60";
			throw new IllegalArgumentException(err);
		}
		if(second < 0){
			String err="second : "+second+" is not a correct value.";
			err=err+"\n 0<second";
			throw new IllegalArgumentException(err);
		}
		
		this.seconds = second;
		updateText();
	}
	
	/**
	 * Only the MM:SS mask lacks hundredths and is refused; the other masks store 0 through 99.
	 */
	public void setHundreths(int hundreth)	throws OperationNotSupportedException{
		switch (formatMask) {
		case FORMAT_MASK_MMSS : 	
			throw new OperationNotSupportedException(
					"the millisecond field cannot be set for time field with mask: " + 
						formatMask.getFormatMask());
		default:
		}
		if(hundreth > 99){
			String err="the hundreth field ("+hundreth+") must be lower than 100";
			throw new IllegalArgumentException(err);
		}
		if(hundreth < 0){
			String err="hundreth : "+hundreth+" is not a correct value.";
			err=err+"\n 0<hundreth";
			throw new IllegalArgumentException(err);
		}
		this.hundreths = hundreth;
		updateText();
	}

	/**
	 * Returns the current time formatted as hours, minutes, seconds and
	 * hundredths, regardless of the field's mask.
	 * 
	 * @return the formatted time string
	 */
	public String getFormattedTime() {
		return DateTimeUtils.formatTimeHHMMSSHH(getTimeMillis());
	}

	/**
	 * Rebuilds the text from the stored fields by way of getTimeMillis, with validTime set first
	 * so that value is not 0; each part is taken as set, even where the user had left
	 * placeholders.
	 */
	private void updateText() {
		validTime = true;
		String formattedTimeText;
		switch (formatMask) {
		case FORMAT_MASK_MMSS:
			formattedTimeText = DateTimeUtils.formatTimeMMSS(getTimeMillis());
			break;
		case FORMAT_MASK_MMSSTT:
			formattedTimeText = DateTimeUtils.formatTimeMMSSHH(getTimeMillis());
			break;
		case FORMAT_MASK_HHMMSSTT:
			formattedTimeText = DateTimeUtils.formatTimeHHMMSSHH(getTimeMillis());
			break;
		default:
			return;
		}
		System.out.println("Updating text to '" + formattedTimeText + "'");
		ignoreEvents = true;
		text.setText(formattedTimeText);
		ignoreEvents = false;
	}

	/**
	 * Hundredths times 10 give milliseconds. Example: 12:32:23.43 gives 43,200,000 + 1,920,000 +
	 * 23,000 + 430 = 45,143,430. At most 23:59:59.99, about 86.4 million, so the int products do
	 * not overflow.
	 */
	public long getTimeMillis() {
		long millis;
		if (validTime) {
			millis = (hours * 60 * 60 * 1000);
			millis += (minutes * 60 * 1000);
			millis += (seconds * 1000);
			millis += (hundreths * 10);
		} else {
			millis = 0;
		}
		return millis;
	}

	/**
	 * Checks length, separator columns, digits and ranges in that order and assigns the fields
	 * only after all of them pass, so a thrown ParseException leaves the stored time and the text
	 * unchanged; its offset points at the failing part.
	 */
	public void parseTime(String time)
			throws ParseException {
		StringBuffer buffer = new StringBuffer(time);
		char[] chars = new char[buffer.length()];
		buffer.getChars(0, chars.length, chars, 0);
		String mm;
		String ss;
		String tt;
		String hh;
		switch (formatMask) {
		case FORMAT_MASK_MMSS:
			if (chars.length != 5) {
				throw new ParseException(
						"Expected 5 characters to set time field with mask " + 
							formatMask.getFormatMask(),
						0);
			}
			if (chars[2] != ':') {
				throw new ParseException("Expected ':' in 3rd field position",
						2);
			}
			mm = time.substring(0, 2);
			ss = time.substring(3, 5);
			if (!StringUtils.isNumeric(mm)) {
				throw new ParseException("Expected numeric minutes", 0);
			}
			if (!StringUtils.isNumeric(ss)) {
				throw new ParseException("Expected numeric seconds", 3);
			}
			try {
				int mins = Integer.parseInt(mm);
				int secs = Integer.parseInt(ss);
				if ((mins < 0) || (mins > 59)) {
					throw new ParseException("Minutes out of range", 0);
				}
				if ((secs < 0) || (secs > 59)) {
					throw new ParseException("Seconds out of range", 3);
				}
				minutes = mins;
				seconds = secs;
				updateText();
			} catch (NumberFormatException e) {
				throw new ParseException(
						"Non-integer time value: " + e.getMessage(), 0);
			}
			break;
		case FORMAT_MASK_MMSSTT:
			if (chars.length != 8) {
				throw new ParseException(
						"Expected 8 characters to set time field with mask " + 
							formatMask.getFormatMask(),
						0);
			}
			if (chars[2] != ':') {
				throw new ParseException("Expected ':' in 3rd field position",
						2);
			}
			if (chars[5] != '.') {
				throw new ParseException("Expected '.' in 6th field position",
						5);
			}
			mm = time.substring(0, 2);
			ss = time.substring(3, 5);
			tt = time.substring(6, 8);
			if (!StringUtils.isNumeric(mm)) {
				throw new ParseException("Expected numeric minutes", 0);
			}
			if (!StringUtils.isNumeric(ss)) {
				throw new ParseException("Expected numeric seconds", 3);
			}
			if (!StringUtils.isNumeric(tt)) {
				throw new ParseException("Expected numeric hundreths", 6);
			}
			try {
				int mins = Integer.parseInt(mm);
				int secs = Integer.parseInt(ss);
				int hund = Integer.parseInt(tt);
				if ((mins < 0) || (mins > 59)) {
					throw new ParseException("Minutes out of range", 0);
				}
				if ((secs < 0) || (secs > 59)) {
					throw new ParseException("Seconds out of range", 3);
				}
				if ((hund < 0) || (hund > 99)) {
					throw new ParseException("Hundreths out of range", 6);
				}
				minutes = mins;
				seconds = secs;
				hundreths = hund;
				updateText();
			} catch (NumberFormatException e) {
				throw new ParseException(
						"Non-integer time value: " + e.getMessage(), 0);
			}
			break;
		case FORMAT_MASK_HHMMSSTT:
			if (chars.length != 11) {
				throw new ParseException(
						"Expected 11 characters to set time field with mask " + 
							formatMask.getFormatMask(),
						0);
			}
			if (chars[2] != ':') {
				throw new ParseException("Expected ':' in 3rd field position",
						2);
			}
			if (chars[5] != ':') {
				throw new ParseException("Expected ':' in 6th field position",
						5);
			}
			if (chars[8] != '.') {
				throw new ParseException("Expected '.' in 9th field position",
						8);
			}
			hh = time.substring(0, 2);
			mm = time.substring(3, 5);
			ss = time.substring(6, 8);
			tt = time.substring(9, 11);
			if (!StringUtils.isNumeric(hh)) {
				throw new ParseException("Expected numeric hours", 0);
			}
			if (!StringUtils.isNumeric(mm)) {
				throw new ParseException("Expected numeric minutes", 3);
			}
			if (!StringUtils.isNumeric(ss)) {
				throw new ParseException("Expected numeric seconds", 6);
			}
			if (!StringUtils.isNumeric(tt)) {
				throw new ParseException("Expected numeric hundreths", 9);
			}
			try {
				int hrs = Integer.parseInt(hh);
				int mins = Integer.parseInt(mm);
				int secs = Integer.parseInt(ss);
				int hund = Integer.parseInt(tt);
				if ((hrs < 0) || (hrs > 23)) {
					throw new ParseException("Hours out of range", 0);
				}
				if ((mins < 0) || (mins > 59)) {
					throw new ParseException("Minutes out of range", 3);
				}
				if ((secs < 0) || (secs > 59)) {
					throw new ParseException("Seconds out of range", 6);
				}
				if ((hund < 0) || (hund > 99)) {
					throw new ParseException("Hundreths out of range", 9);
				}
				hours = hrs;
				minutes = mins;
				seconds = secs;
				hundreths = hund;
				updateText();
			} catch (NumberFormatException e) {
				throw new ParseException(
						"Non-integer time value: " + e.getMessage(), 0);
			}
			break;
		// A mask not listed here is ignored without error or change.
		default:
		}
	}

	/**
	 * Demo showing one field for each mask, each seeded by parseTime and printing its full
	 * formatted time on every modify event.
	 */
	public static void main(String[] args) {
		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setLayout(new GridLayout());
		final TimeText textMMSSTT =
			new TimeText(shell, SWT.BORDER, DateTimeUtils.TimeFormat.FORMAT_MASK_MMSSTT);
		textMMSSTT.getControl().addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				System.out.println("Modify event: " + textMMSSTT.getFormattedTime());		
			}
		});
		try {
			textMMSSTT.parseTime("32:23.43");
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		
		final TimeText textHHMMSSTT =
			new TimeText(shell, SWT.BORDER, DateTimeUtils.TimeFormat.FORMAT_MASK_HHMMSSTT);
		textHHMMSSTT.getControl().addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				System.out.println("Modify event: " + textHHMMSSTT.getFormattedTime());		
			}
		});
		try {
			textHHMMSSTT.parseTime("12:32:23.43");
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		final TimeText textMMSS =
			new TimeText(shell, SWT.BORDER, DateTimeUtils.TimeFormat.FORMAT_MASK_MMSS);
		textMMSS.getControl().addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				System.out.println("Modify event: " + textMMSS.getFormattedTime());		
			}
		});
		try {
			textMMSS.parseTime("23:43");
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		
		shell.pack();
		shell.open();
		// Standard SWT loop: dispatch pending events and sleep when none are queued, until the
		// shell is closed.
		while (! shell.isDisposed()) {
			if (! display.readAndDispatch()) {
				display.sleep();
			}				
		}		
		display.dispose();
	}
}
