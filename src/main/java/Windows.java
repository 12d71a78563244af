/*
 * Runs a launcher MIDlet. startApp reads the screen size, applies a theme and shows an ad screen,
 * whose Start action builds today's date text and opens a grid of shortcut buttons. Every form
 * registers this object as its listener, so all navigation, web launches, calls, SMS sending and
 * the phone book go through actionPerformed, which matches the fired Action by reference. The form
 * builders store their input fields and contact view in fields that actionPerformed reads later,
 * so an action works only after the form that created its field has been shown. Contacts are read
 * from the device and cached in two parallel arrays.
 */
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;
import javax.microedition.pim.PIM;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Actions are compared by identity, so call, callSend and callContact, though all labelled Call,
 * trigger different branches; exit and exitMenu work the same way.
 */
public class Windows extends MIDlet implements ActionListener {

	private Action clickAd = new Action("Click Ad");
	private Action start = new Action("Start");
	private Action exit = new Action("Exit");
	/**
	 * Opened by the browser action through platformRequest.
	 */
	private String ucBrowserUrl = "http://www.ucweb.com/ucbrowser/download/";
	/**
	 * Set once contacts have been copied into the cached arrays; while it is true, the phone book
	 * reuses them instead of reading the contact list again.
	 */
	private boolean contactsLoaded = false;
	private Action back = new Action("Back");
	private Action exitMenu = new Action("Exit");
	private Action about = new Action("About");
	private Action opera = new Action("Opera");
	private Action calendarCmd = new Action("Calendar");
	private Action evernote = new Action("Evernote");
	private Action weather = new Action("Weater");

	private Action wikipedia = new Action("Wikipedia");
	private Action call = new Action("Call");
	private Action sms = new Action("SMS");
	private Action phoneBook = new Action("PhoneBook");
	private Action browser = new Action("Browser");
	private Action callSend = new Action("Call");
	private Action send =  new Action("Send");
	private Action sendSms = new Action("Send SMS");
	private Action callContact = new Action("Call");
	private Action apps = new Action("Apps");
	private Action facebook = new Action("Facebook");
	private Action next = new Action("Next");
	private Action vkontakte = new Action("Vkontakte");
	private Action twitter = new Action("Twitter");
	/**
	 * Assigned by callform and read by the callSend branch.
	 */
	private InputField phoneField;
	/**
	 * Both of these are assigned by smsform, which replaces earlier instances, and read by the
	 * send branch.
	 */
	private InputField smsNumber;
	private InputField smsText;
	/**
	 * Filled in startApp before any form is built; the image sizes in every form are derived from
	 * these values.
	 */
	private int screenWidth;
	private int screenHeight;
	private Date now;
	/**
	 * Reused by clock, which sets it to the current time on each call.
	 */
	private Calendar calendarInstance = Calendar.getInstance();
	private ContactList phoneContacts;
	/**
	 * Scratch values for the contact being read while the phone book loads.
	 */
	private String contactName;
	private String contactSurname;
	private String contactPhone;
	private ContactModel contactModel;
	/**
	 * Rebuilt each time the phone book is shown; its selected index is used to index phoneNumbers.
	 */
	private ContactView contactView;
	/**
	 * Parallel to contactNames: entry i of both arrays comes from the same contact, so a selected
	 * row maps to its number.
	 */
	private String[] phoneNumbers;
	private String[] contactNames;
	/**
	 * Written by clock and shown in the main form, which uses whatever value it last held.
	 */
	private String dateText;


	//Welcome screen.
	public void preform(){
		//Ad screen.
		AppForm f2 = new AppForm("Ads");
		f2.setLayout(new BorderLayout());
		//Start action button.
		ActionItem ai = new ActionItem(start) ;
		ai.setLayoutMode(4) ;
		f2.add("North", ai) ;
		//Try to load image for ad button.
		try {
			// If the image cannot be loaded or scaled, the exception is swallowed and the form
			// shows only the Start button.
			ActionItem btAd = new ActionItem(clickAd);
			Picture im = Picture.load("/bestb220.png");
			// The ad image is scaled to 93% of the screen width, e.g. 240 pixels gives 240 - 16.8
			// = 223.2, cut to 223.
			Picture imx = im.scaledToWidth((int) (screenWidth - (screenWidth * 0.07)));
			btAd.setImage(imx);
			btAd.setText("");
			btAd.setLayoutMode(4);
			f2.add("Center", btAd);
		} catch (Exception e) {}

		//Set commands, register listener and show new form.
		f2.addCommand(start);
		// These commands fire the same Action objects as the on-screen buttons, so actionPerformed
		// handles both alike.
		f2.addCommand(clickAd);
		f2.setListener(this);
		f2.show(); 
	}

	//Closing dialog.
	public void preform2(){
		//Ad screen.
		AppForm f2 = new AppForm("Ads");
		f2.setLayout(new BorderLayout());
		//Exit action button.
		ActionItem ai = new ActionItem(exit) ;
		ai.setLayoutMode(4) ;
		f2.add("North", ai);
		//Try to load image for ad button.
		try {
			// Same ad layout as preform, but the top button fires exit, which ends the MIDlet; a
			// failed image load leaves only that button.
			ActionItem btAd = new ActionItem(clickAd);
			Picture im = Picture.load("/bestb220.png");
			Picture imx = im.scaledToWidth((int) (screenWidth - (screenWidth * 0.07)));
			btAd.setImage(imx);
			btAd.setText("");
			btAd.setLayoutMode(4);
			f2.add("Center", btAd);
		} catch (Exception e) {}

		//Set commands, register listener and show new form.
		f2.addCommand(exit);
		f2.addCommand(clickAd);
		f2.setListener(this);
		f2.show();
	}

	//Send SMS function.
	public boolean sendSms(String number, String msg) {
		// Starts true and is set to false by any exception while opening the connection, building
		// the message or sending it.
		boolean completed = true;
		MessageConnection messageConn = null;
		try {
			TextMessage textMessage;
			String addr = "sms://" + number;
			messageConn = (MessageConnection) Connector.open(addr);
			// The message is created from the connection, so it is already addressed to the
			// number.
			textMessage = (TextMessage) messageConn.newMessage(MessageConnection.TEXT_MESSAGE);
			textMessage.setPayloadText(msg);
			messageConn.send(textMessage);
		} catch (SecurityException se) {
			completed = false;
		} catch (Exception e) {
			completed = false;
		} finally {
			// close runs after both success and failure, and any exception it throws is ignored,
			// so the result reflects only opening and sending.
			try {
				messageConn.close();
			} catch (Exception e) {
			}
		}
		return completed;
	}

	//Main form for SMS.
	public void smsform(String nmbr, String txt){
		AppForm sms = new AppForm("");
		sms.setStyle(Style.create(1, true, 1000));
		Caption capNumber = new Caption("Number:");
		Caption capText = new Caption("Text:");
		capNumber.setFocusable(false);
		capText.setFocusable(false);	
		sms.setLayout(new Padding(6, 1));
		// The number field is recreated on each call, so text typed into an earlier SMS form is
		// discarded.
		smsNumber = new InputField(1, 1, TextField.PHONENUMBER);
		smsNumber.setVisibleBorder(true);
		smsText = new InputField("");
		sms.append(capNumber);
		sms.append(smsNumber);
		sms.append(capText);
		sms.append(smsText);
		ActionItem sb = new ActionItem(send);
		sb.setLayoutMode(4);
		sms.append(sb);

		ActionItem bb = new ActionItem(back);
		bb.setLayoutMode(4);
		sms.append(bb);
		// Empty strings leave the fields blank; the phone book passes a contact's number here to
		// fill in the number field.
		if (!"".equals(nmbr)) {
			smsNumber.setText(nmbr);
		}
		if (!"".equals(txt)) {
			smsText.setText(txt);
		}
		//Register listener and show new form.
		sms.setListener(this);
		sms.show();

	}

	//Main form for call.
	public void callform(){
		AppForm call = new AppForm("");
		call.setStyle(Style.create(1, true, 1000));
		Caption capNumber = new Caption("Number:");
		capNumber.setFocusable(false);
		call.setLayout(new Padding(4, 1));
		// phoneField is replaced on each call and read later by the callSend branch to build the
		// tel: request.
		phoneField = new InputField(1, 1, TextField.PHONENUMBER);
		phoneField.setVisibleBorder(true);
		call.append(capNumber);
		call.append(phoneField);
		ActionItem cb = new ActionItem(callSend);
		cb.setLayoutMode(4);
		call.append(cb);

		ActionItem bb = new ActionItem(back);
		bb.setLayoutMode(4);
		call.append(bb);

		//Register listener and show new form.
		call.setListener(this);
		call.show();
	}

	//Builds the text with today's date.
	public void clock(){
		int year;
		int month;
		int weekDay;
		int monthDay;
		String monthStr = "";
		String weekDayStr = "";
		// The calendar is set to the current moment, so each call reflects the time it is made.
		now = new Date();
		calendarInstance.setTime(now);
		year = calendarInstance.get(Calendar.YEAR);
		month = calendarInstance.get(Calendar.MONTH);
		weekDay = calendarInstance.get(Calendar.DAY_OF_WEEK);
		monthDay = calendarInstance.get(Calendar.DAY_OF_MONTH);

		// Calendar.MONTH is compared with the named constants rather than used as an index; a
		// value that matches none of them leaves monthStr empty.
		if (month == Calendar.JANUARY) {
			monthStr = "January";
		}

		if (month == Calendar.FEBRUARY) {
			monthStr = "February";
		}

		if (month == Calendar.MARCH) {
			monthStr = "March";
		}

		if (month == Calendar.APRIL) {
			monthStr = "April";
		}

		if (month == Calendar.MAY) {
			monthStr = "May";
		}

		if (month == Calendar.JUNE) {
			monthStr = "June";
		}

		if (month == Calendar.JULY) {
			monthStr = "July";
		}

		if (month == Calendar.AUGUST) {
			monthStr = "August";
		}

		if (month == Calendar.SEPTEMBER) {
			monthStr = "September";
		}

		if (month == Calendar.OCTOBER) {
			monthStr = "October";
		}

		if (month == Calendar.NOVEMBER) {
			monthStr = "November";
		}

		if (month == Calendar.DECEMBER) {
			monthStr = "December";
		}

		// DAY_OF_WEEK is matched the same way against the seven day constants.
		if (weekDay == Calendar.SUNDAY) {
			weekDayStr = "Sunday";
		}

		if (weekDay == Calendar.MONDAY) {
			weekDayStr = "Monday";
		}

		if (weekDay == Calendar.TUESDAY) {
			weekDayStr = "Tuesday";
		}

		if (weekDay == Calendar.WEDNESDAY) {
			weekDayStr = "Wednesday";
		}

		if (weekDay == Calendar.THURSDAY) {
			weekDayStr = "Thursday";
		}

		if (weekDay == Calendar.FRIDAY) {
			weekDayStr = "Friday";
		}

		if (weekDay == Calendar.SATURDAY) {
			weekDayStr = "Saturday";
		}

		// The text is "Today is ", the weekday, a comma and a line break, then the day of the
		// month, the month name, a comma and the year.
		dateText = "Today is " + weekDayStr + "," + "\n" +  monthDay + " " +  monthStr + ", " + year;
	}

	//Main instruments form.
	public void firstform(){

		AppForm first = new AppForm("");
		first.setLayout(new GridLayout(4, 3));

		first.setStyle(Style.create(0, false, 1000));
		ActionItem c = new ActionItem(call);
		ActionItem phonbook = new ActionItem(phoneBook);
		ActionItem s = new ActionItem(sms);
		ActionItem br = new ActionItem(browser);
		ActionItem fcb = new ActionItem(facebook);
		ActionItem n = new ActionItem(next);
		// Shows dateText as it stood when clock last ran; the Back action rebuilds this form
		// without calling clock.
		InputField dt = new InputField(dateText);
		dt.setReadOnly(false);
		dt.setFocusable(false);
		ActionItem ap = new ActionItem(apps);
		ActionItem tw = new ActionItem(twitter);
		ActionItem vk = new ActionItem(vkontakte);


		c.setLayoutMode(4);
		phonbook.setLayoutMode(4);
		s.setLayoutMode(4);
		br.setLayoutMode(4);
		fcb.setLayoutMode(4);
		n.setLayoutMode(4);
		ap.setLayoutMode(4);
		tw.setLayoutMode(4);
		vk.setLayoutMode(4);
		c.setText("");
		phonbook.setText("");
		s.setText("");
		br.setText("");
		fcb.setText("");
		n.setText("");
		ap.setText("");
		tw.setText("");
		vk.setText("");

		//Try to load images.
		try {
			// All images share one try block, so the first failed load or resize skips every later
			// image; e.g. a missing facebook image also leaves the apps, twitter, vk and next
			// buttons without pictures.
			Picture cl = Picture.load("/call.png");
			// Each regular button image is a third of the screen width and a quarter of its
			// height, e.g. 80 by 80 on a 240 by 320 screen.
			Picture cl2 = cl.resize(screenWidth / 3, screenHeight / 4);
			c.setImage(cl2);

			Picture pbook = Picture.load("/phonebook.png");
			Picture pbook2 = pbook.resize(screenWidth / 3, screenHeight / 4);
			phonbook.setImage(pbook2);

			Picture msg = Picture.load("/sms.png");
			Picture msg2 = msg.resize(screenWidth / 3, screenHeight / 4);
			s.setImage(msg2);

			Picture brw = Picture.load("/uc2.png");
			// The browser image is twice as wide as the others, e.g. 160 pixels on a 240-pixel
			// screen.
			Picture brw2 = brw.resize(screenWidth / 3 + (screenWidth / 3), screenHeight / 4);
			br.setImage(brw2);

			Picture face = Picture.load("/facebook.png");
			Picture face2 = face.resize(screenWidth / 3, screenHeight / 4);
			fcb.setImage(face2);

			Picture nxt = Picture.load("/back.png");
			Picture nxt2 = nxt.resize(screenWidth / 3, screenHeight / 4);
			n.setImage(nxt2);

			Picture app = Picture.load("/apps.png");
			Picture app2 = app.resize(screenWidth / 3,screenHeight / 4);
			ap.setImage(app2);

			Picture twit = Picture.load("/twitter.png");
			Picture twit2 = twit.resize(screenWidth / 3, screenHeight / 4);
			tw.setImage(twit2);

			Picture vko = Picture.load("/vk.png");
			Picture vko2 = vko.resize(screenWidth / 3, screenHeight / 4);
			vk.setImage(vko2);


		} catch (Exception e) {}
		first.add(GridLayout.createConstraints(), c);
		first.append(phonbook);
		first.append(s);
		// The browser button and the date field get their own Placement settings; the other items
		// are appended with default placement.
		Placement pc = GridLayout.createConstraints();
		pc.setHorizontal(2);
		pc.setVertical(33);
		first.add(pc, br);
		first.append(fcb);
		first.append(ap);
		Placement pc2 = GridLayout.createConstraints();
		pc2.setHorizontal(2);
		pc2.setVertical(33);
		first.add(pc2, dt);
		first.append(tw);
		first.append(vk);
		first.append(n);

		//Set commands, register listener and show new form.
		first.setListener(this);
		first.show();

	}

	//Secondary instruments form.
	public void secondform(){

		AppForm second = new AppForm("");
		second.setStyle(Style.create(0, true, 1000));
		second.setLayout(new Padding(8, 2));

		// Each image caption is appended just before its action button, pairing an icon with a
		// labelled button.
		Caption calendar = new Caption("");
		Caption evern = new Caption("");
		Caption opr = new Caption("");
		Caption wx = new Caption("");
		Caption wiki = new Caption("");
		Caption inf = new Caption("");
		Caption b = new Caption("");
		Caption exi = new Caption("");

		calendar.setLayoutMode(3);
		evern.setLayoutMode(3);
		opr.setLayoutMode(3);
		wx.setLayoutMode(3);
		wiki.setLayoutMode(3);
		inf.setLayoutMode(3);
		b.setLayoutMode(3);
		exi.setLayoutMode(3);

		//Try to load images.
		try {
			// Icons are a sixth of the screen width and an eighth of its height, e.g. 40 by 40 on
			// 240 by 320; as in firstform, one failure skips all later icons.
			Picture cd = Picture.load("/calend.png");
			Picture cd2 = cd.resize(screenWidth / 6, screenHeight / 8);
			calendar.setImage(cd2);

			Picture ev = Picture.load("/ever.png");
			Picture ev2 = ev.resize(screenWidth / 6, screenHeight / 8);
			evern.setImage(ev2);

			Picture op = Picture.load("/opera.png");
			Picture op2 = op.resize(screenWidth / 6, screenHeight / 8);
			opr.setImage(op2);

			Picture wea = Picture.load("/weather.png");
			Picture wea2 = wea.resize(screenWidth / 6, screenHeight / 8);
			wx.setImage(wea2);

			Picture wik = Picture.load("/wiki.png");
			Picture wik2 = wik.resize(screenWidth / 6, screenHeight / 8);
			wiki.setImage(wik2);

			Picture in = Picture.load("/about.png");
			Picture in2 = in.resize(screenWidth / 6, screenHeight / 8);
			inf.setImage(in2);

			Picture bb = Picture.load("/back2.png");
			Picture bb2 = bb.resize(screenWidth / 6, screenHeight / 8);
			b.setImage(bb2);

			Picture ex = Picture.load("/exit.png");
			Picture ex2 = ex.resize(screenWidth / 6, screenHeight / 8);
			exi.setImage(ex2);

		} catch (Exception e) {}

		ActionItem cd = new ActionItem(calendarCmd);
		ActionItem evr = new ActionItem(evernote);
		ActionItem ophh = new ActionItem(opera);
		ActionItem wex = new ActionItem(weather);
		ActionItem wk = new ActionItem(wikipedia);
		ActionItem inn = new ActionItem(about);
		ActionItem bz = new ActionItem(back);
		ActionItem ez = new ActionItem(exitMenu);

		cd.setLayoutMode(1);
		evr.setLayoutMode(1);
		ophh.setLayoutMode(1);
		wex.setLayoutMode(1);
		wk.setLayoutMode(1);
		inn.setLayoutMode(1);
		bz.setLayoutMode(1);
		ez.setLayoutMode(1);

		second.append(calendar);
		second.append(cd);
		second.append(evern);
		second.append(evr);
		second.append(opr);
		second.append(ophh);
		second.append(wx);
		second.append(wex);
		second.append(wiki);
		second.append(wk);
		second.append(inf);
		second.append(inn);
		second.append(b);
		second.append(bz);
		second.append(exi);
		second.append(ez);

		//Set listener and show new form.
		second.setListener(this);
		second.show();
	}

	//Calendar widget form.
	public void calendform(){
		CalendarView calendar = new CalendarView();
		AppForm cF = new AppForm("");
		cF.setStyle(Style.create(1, true, 1000));
		cF.setLayout(new BorderLayout());
		//add calendar view to form.
		cF.add("Center", calendar);

		// Back returns to the main form.
		ActionItem bb = new ActionItem(back);
		bb.setLayoutMode(4);
		cF.add("South", bb);
		//Set listener and show new form.
		cF.setListener(this);
		cF.show();

	}

	//Start MIDlet.
	public void startApp() {
		Device.init(this);
		//Get and memorize screen confguration.
		screenWidth = Device.getInstance().getWidth();
		// The screen size is read once here, before preform scales the ad image, and is not
		// updated afterwards.
		screenHeight = Device.getInstance().getHeight();
		try {
			ResourceFile res = ResourceFile.open("/windows.res");
			// The theme comes from the first key of the resource file; if an IOException occurs it
			// is ignored and the screens are shown without the theme.
			ThemeManager.getInstance().apply(res.value(res.keys()[0]));
		} catch (IOException ex) {}
		//Start application.
		preform();
	}


	/**
	 * Pausing keeps all state, and destroyApp, which actionPerformed calls before notifyDestroyed,
	 * does nothing either.
	 */
	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

	public void actionPerformed(ActionEvent ev) {
		// The branches are independent ifs; because every Action field is a distinct object, at
		// most one of them matches a given event.
		Action action = ev.getAction();

		//Open ad link.
		if(action == clickAd){
			try {
				// platformRequest returns true when the MIDlet must exit before the device can
				// handle the request, so the MIDlet destroys itself in that case. A false result
				// keeps it running, and exceptions are ignored; every launch branch below follows
				// this pattern.
				if (platformRequest("http://ads.example")) {
					destroyApp(false);
					notifyDestroyed();
				}
			} catch (Exception ce) {
			}
		}

		//Build date text and show main form.
		if(action == start){
			// clock must run before firstform so that the date field shows today's date.
			clock();
			firstform();
		}

		//Exit dialog.
		if(action == exitMenu){
			// Exit from the menu goes through the confirmation screen; only that screen's exit
			// action ends the MIDlet.
			preform2();
		}

		if(action == exit){
			destroyApp(false);
			notifyDestroyed();
		}

		//Launch facebook.
		if(action == facebook){
			try {
				if (platformRequest("http://m.facebook.com/")) {
					destroyApp(false);
					notifyDestroyed();
				}
			} catch (Exception ce) {
			}
		}

		//Lounch calendar widget.
		if(action == calendarCmd){
			calendform();
		}

		//Launch evernote.
		if(action == evernote){
			try {
				if (platformRequest("http://www.evernote.com/mobile/Login.action")) {
					destroyApp(false);
					notifyDestroyed();
				}
			} catch (Exception ce) {
			}
		}

		//Launch Opera mobile.
		if(action == opera){
			try {
				if (platformRequest("http://www.opera.com/en/mobile")) {
					destroyApp(false);
					notifyDestroyed();
				}
			} catch (Exception ce) {
			}
		}

		//Launch Twitter.
		if(action == twitter){
			try {
				if (platformRequest("http://mobile.twitter.com/")) {
					destroyApp(false);
					notifyDestroyed();
				}
			} catch (Exception ce) {
			}
		}

		//Launch Widgets from Opera.
		if(action == apps){
			try {
				if (platformRequest("http://java.oms.apps.opera.com/en_us/?vendor_id=YOUR_VENDOR_ID")) {
					destroyApp(false);
					notifyDestroyed();
				}
			} catch (Exception ce) {
			}
		}

		//Launch Vkontakte.
		if(action == vkontakte){
			try {
				if (platformRequest("http://m.vk.com/")) {
					destroyApp(false);
					notifyDestroyed();
				}
			} catch (Exception ce) {
			}
		}

		//Launch Wikipedia mobile.
		if(action == wikipedia){
			try {
				if (platformRequest("http://en.wikipedia.org")) {
					destroyApp(false);
					notifyDestroyed();
				}
			} catch (Exception ce) {
			}
		}

		//Launch AccuWeater mobile.
		if(action == weather){
			try {
				if (platformRequest("http://m.accuweather.com/")) {
					destroyApp(false);
					notifyDestroyed();
				}
			} catch (Exception ce) {
			}
		}

		//Navigation to call form.
		if(action == call){
			callform();
		}

		//Navigation to back form.
		if(action == back){
			// Back from any form rebuilds the main form rather than returning to the previous
			// screen.
			firstform();
		}

		//Navigation to next form.
		if(action == next){
			secondform();
		}

		//Call to phone number.
		if(action == callSend){
			try {
				// The typed text is appended to tel: as it is, with no check for an empty number.
				if (platformRequest("tel:" + phoneField.getText())) {
					destroyApp(false);
					notifyDestroyed();
				}
			} catch (Exception ce) {
			}
		}

		//Send SMS.
		if(action == send){
			// The boolean result of sendSms is not read, so the user gets no report of success or
			// failure and the form stays open.
			sendSms(smsNumber.getText(), smsText.getText());
		}

		//Info popup form.
		if(action == about){
			InputField tbx = new InputField(1, 5, TextField.ANY);
			tbx.setReadOnly(false);
			String s = "Author:" + "\n" + "Sam Example.";
			String s2 = "author@mail.example";
			tbx.setText(s + "\n" + s2);
			Popup pp = new Popup("About");
			pp.setLayout(new BorderLayout());
			pp.setStyle(Style.create(1, false, 1000));
			pp.add("Center", tbx);
			pp.setType(0);
			pp.setTimeout(5000L);
			pp.setPadding(10, 10, 10, 10, true);
			pp.show();
		}

		//Go to SMS form.
		if(action == sms){
			smsform("", "");
		}

		//Launch UC-Browser.
		if(action == browser){
			try {
				if (platformRequest(ucBrowserUrl)) {
					destroyApp(false);
					notifyDestroyed();
				}
			} catch (Exception ce) {
			}
		}

		//Send SMS form from phone book.
		if(action == sendSms && phoneNumbers.length > 0){
			// The selected row of the contact view indexes phoneNumbers directly, which relies on
			// both arrays being filled in the same order.
			smsform(phoneNumbers[contactView.getSelectedIndex()], "");
		}

		//Call from phone book.
		if(action == callContact){
			try {
				if (platformRequest("tel:" + phoneNumbers[contactView.getSelectedIndex()])) {
					destroyApp(false);
					notifyDestroyed();
				}
			} catch (Exception ce) {
			}
		}

		//Lounch phone book.
		if(action == phoneBook){
			// Contacts are read from the device until a visit stores at least one contact; after
			// that, visits reuse the cached arrays.
			if(contactsLoaded == false){			
				try {
					// If opening the list fails, phoneContacts stays null; the items() call below
					// then throws, the exception is caught, and the list ends up empty.
					phoneContacts = (ContactList) PIM.getInstance().openPIMList(PIM.CONTACT_LIST, PIM.READ_ONLY);
				} catch (Exception e) {
				}
				Enumeration allContacts = null;
				try {
					allContacts = phoneContacts.items();
				} catch (Exception e) {
				}
				int cnt = 0;
				//Name and surname until 500 contacts.
				String[] name = new String[500];
				// The fixed-size buffers cap the list at 500 named contacts; no entries after that
				// are read.
				String[] phone = new String[500];
				while (allContacts != null && allContacts.hasMoreElements() && cnt < name.length) {
					Contact con = (Contact) allContacts.nextElement();
					// Reset for each contact, so a contact without a usable name is skipped
					// instead of reusing the previous contact's name.
					contactName = null;
					// A formatted name is preferred; the structured name is used only when the
					// formatted one is unsupported or absent.
					if (phoneContacts.isSupportedField(Contact.FORMATTED_NAME) && con.countValues(Contact.FORMATTED_NAME) > 0) {
						contactName = con.getString(Contact.FORMATTED_NAME, 0);
						contactSurname = "";
						int n = con.countValues(Contact.TEL);
						contactPhone = "";
						// Each pass overwrites contactPhone, so the last stored number wins: a
						// contact with three numbers keeps the one at index 2, and one with no
						// number keeps an empty string.
						for (int t = 0; t < n; t++){
							contactPhone = con.getString(Contact.TEL, t);
						}							 				
					} else if (phoneContacts.isSupportedField(Contact.NAME) && con.countValues(Contact.NAME) > 0) {
						// The family name may be null, and the concatenation below replaces a null
						// with an empty string.
						contactName = con.getStringArray(Contact.NAME, 0)[Contact.NAME_GIVEN];
						contactSurname = con.getStringArray(Contact.NAME, 0)[Contact.NAME_FAMILY];
						int n = con.countValues(Contact.TEL);
						contactPhone = "";
						for (int t = 0; t < n; t++){
							contactPhone = con.getString(Contact.TEL, t);
						}
					}

					//If name exists, fill arrays.
					if(contactName != null) {
						// The name and the number go to the same index cnt, which keeps the
						// buffers parallel.
						name[cnt]=contactName + " " + (contactSurname == null ? "" : contactSurname);
						phone[cnt] = contactPhone;
						cnt++;
					}
				}
				try {
					phoneContacts.close();
				} catch (Exception e) {
				}

				//Now set values of all stored contacts to two arrays.
				contactNames = new String[cnt];
				// The buffers are trimmed to the real count, e.g. 3 named contacts give arrays of
				// length 3.
				phoneNumbers = new String[cnt];
				for(int b=0; b < cnt; b++) {
					contactNames[b] = name[b];
					phoneNumbers[b] = phone[b];
					contactsLoaded = true;
				}

			}
			//Show first name and surname.
			AppForm phonebook = new AppForm("Select contact");
			phonebook.setStyle(Style.create(1, true, 1000));
			// A new model and view are built on each visit, so the previous selection is not kept.
			contactModel = new ContactModel(contactNames);
			contactView = new ContactView(contactModel);
			phonebook.setLayout(new BorderLayout());
			phonebook.add("Center", contactView);
			phonebook.addCommand(back);
			phonebook.addCommand(sendSms);
			phonebook.addCommand(callContact);


			//Set listener and show new form.
			phonebook.setListener(this);
			phonebook.show();

		}
	}
}
