/*
 * Turns 25 check boxes, numbered 0 to 24, into one integer in which box n adds 2 to the power n,
 * and shows that integer as decimal text. The map db keeps a "0" or "1" flag for each box number.
 * Each change to a box writes its flag through _setvalue and _manage_increase. Then _count_result
 * rebuilds the total from all 25 flags through _check and writes it to the result view. A clear
 * icon unchecks every box, which drives the same listeners back to zero, and a copy icon puts the
 * result text on the clipboard.
 */
package ru.org.zalveren.mintool;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class MonitorLayoutActivity extends Activity {
	
	private LinearLayout main;
	private LinearLayout layout_center;
	private TextView title;
	private LinearLayout matrix_bg;
	private LinearLayout bottom_field;
	private LinearLayout col1;
	private LinearLayout col2;
	private LinearLayout col3;
	private LinearLayout col4;
	private LinearLayout col5;
	private CheckBox cb20;
	private CheckBox cb15;
	private CheckBox cb10;
	private CheckBox cb5;
	private CheckBox cb0;
	private CheckBox cb21;
	private CheckBox cb16;
	private CheckBox cb11;
	private CheckBox cb6;
	private CheckBox cb1;
	private CheckBox cb22;
	private CheckBox cb17;
	private CheckBox cb12;
	private CheckBox cb7;
	private CheckBox cb2;
	private CheckBox cb23;
	private CheckBox cb18;
	private CheckBox cb13;
	private CheckBox cb8;
	private CheckBox cb3;
	private CheckBox cb24;
	private CheckBox cb19;
	private CheckBox cb14;
	private CheckBox cb9;
	private CheckBox cb4;
	private ImageView clearic;
	private TextView result;
	private ImageView copyic;
	
	/**
	 * Keys are box numbers as decimal strings "0" to "24", and values are the strings "1"
	 * (checked) or "0"; _init_layout replaces this map with one that has every key seeded.
	 */
	private HashMap<String, Object> db = new HashMap<>();
	/**
	 * Running sum for _count_result, held as a double, but only whole powers of two are added: at
	 * most 2^25 - 1 = 33554431 with all boxes checked, which a double holds exactly.
	 */
	private double total = 0;
	/**
	 * Scratch value for _check that holds the power of two for the number being tested; it only
	 * has meaning inside a single _check call.
	 */
	private double tmp = 0;
	private ArrayList<HashMap<String, Object>> data = new ArrayList<>();
	
	/**
	 * The layout is inflated first because initialize looks views up by id; listeners are attached
	 * before initializeLogic seeds the flag map.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.monitor_layout);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		main = (LinearLayout) findViewById(R.id.main);
		layout_center = (LinearLayout) findViewById(R.id.layout_center);
		title = (TextView) findViewById(R.id.title);
		matrix_bg = (LinearLayout) findViewById(R.id.matrix_bg);
		bottom_field = (LinearLayout) findViewById(R.id.bottom_field);
		col1 = (LinearLayout) findViewById(R.id.col1);
		col2 = (LinearLayout) findViewById(R.id.col2);
		col3 = (LinearLayout) findViewById(R.id.col3);
		col4 = (LinearLayout) findViewById(R.id.col4);
		col5 = (LinearLayout) findViewById(R.id.col5);
		cb20 = (CheckBox) findViewById(R.id.cb20);
		cb15 = (CheckBox) findViewById(R.id.cb15);
		cb10 = (CheckBox) findViewById(R.id.cb10);
		cb5 = (CheckBox) findViewById(R.id.cb5);
		cb0 = (CheckBox) findViewById(R.id.cb0);
		cb21 = (CheckBox) findViewById(R.id.cb21);
		cb16 = (CheckBox) findViewById(R.id.cb16);
		cb11 = (CheckBox) findViewById(R.id.cb11);
		cb6 = (CheckBox) findViewById(R.id.cb6);
		cb1 = (CheckBox) findViewById(R.id.cb1);
		cb22 = (CheckBox) findViewById(R.id.cb22);
		cb17 = (CheckBox) findViewById(R.id.cb17);
		cb12 = (CheckBox) findViewById(R.id.cb12);
		cb7 = (CheckBox) findViewById(R.id.cb7);
		cb2 = (CheckBox) findViewById(R.id.cb2);
		cb23 = (CheckBox) findViewById(R.id.cb23);
		cb18 = (CheckBox) findViewById(R.id.cb18);
		cb13 = (CheckBox) findViewById(R.id.cb13);
		cb8 = (CheckBox) findViewById(R.id.cb8);
		cb3 = (CheckBox) findViewById(R.id.cb3);
		cb24 = (CheckBox) findViewById(R.id.cb24);
		cb19 = (CheckBox) findViewById(R.id.cb19);
		cb14 = (CheckBox) findViewById(R.id.cb14);
		cb9 = (CheckBox) findViewById(R.id.cb9);
		cb4 = (CheckBox) findViewById(R.id.cb4);
		clearic = (ImageView) findViewById(R.id.clearic);
		result = (TextView) findViewById(R.id.result);
		copyic = (ImageView) findViewById(R.id.copyic);
		
		// Every box listener has this shape with its own fixed number: the flag is written first,
		// then the total is recounted, because _count_result reads only the map and not the boxes.
		// Unchecking box 20 stores "0" under "20", and the next recount drops 1048576 from the
		// total.
		cb20.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				_setvalue(_isChecked, 20);
				_count_result();
			}
		});
		
		cb15.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				_setvalue(_isChecked, 15);
				_count_result();
			}
		});
		
		cb10.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				_setvalue(_isChecked, 10);
				_count_result();
			}
		});
		
		cb5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				_setvalue(_isChecked, 5);
				_count_result();
			}
		});
		
		cb0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				_setvalue(_isChecked, 0);
				_count_result();
			}
		});
		
		cb21.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				_setvalue(_isChecked, 21);
				_count_result();
			}
		});
		
		cb16.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				_setvalue(_isChecked, 16);
				_count_result();
			}
		});
		
		cb11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				_setvalue(_isChecked, 11);
				_count_result();
			}
		});
		
		cb6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				_setvalue(_isChecked, 6);
				_count_result();
			}
		});
		
		cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				_setvalue(_isChecked, 1);
				_count_result();
			}
		});
		
		cb22.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				_setvalue(_isChecked, 22);
				_count_result();
			}
		});
		
		cb17.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				_setvalue(_isChecked, 17);
				_count_result();
			}
		});
		
		cb12.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				_setvalue(_isChecked, 12);
				_count_result();
			}
		});
		
		cb7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				_setvalue(_isChecked, 7);
				_count_result();
			}
		});
		
		cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				_setvalue(_isChecked, 2);
				_count_result();
			}
		});
		
		cb23.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				_setvalue(_isChecked, 23);
				_count_result();
			}
		});
		
		cb18.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				_setvalue(_isChecked, 18);
				_count_result();
			}
		});
		
		cb13.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				_setvalue(_isChecked, 13);
				_count_result();
			}
		});
		
		cb8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				_setvalue(_isChecked, 8);
				_count_result();
			}
		});
		
		cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				_setvalue(_isChecked, 3);
				_count_result();
			}
		});
		
		cb24.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				_setvalue(_isChecked, 24);
				_count_result();
			}
		});
		
		cb19.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				_setvalue(_isChecked, 19);
				_count_result();
			}
		});
		
		cb14.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				_setvalue(_isChecked, 14);
				_count_result();
			}
		});
		
		cb9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				_setvalue(_isChecked, 9);
				_count_result();
			}
		});
		
		cb4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				_setvalue(_isChecked, 4);
				_count_result();
			}
		});
		
		// setChecked fires the change listener only when the state actually flips. Each box that
		// was checked therefore recounts once, and the shown result reaches 0 after the last one;
		// boxes already clear trigger nothing. The toast is shown even when nothing was checked.
		clearic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				cb0.setChecked(false);
				cb1.setChecked(false);
				cb2.setChecked(false);
				cb3.setChecked(false);
				cb4.setChecked(false);
				cb5.setChecked(false);
				cb6.setChecked(false);
				cb7.setChecked(false);
				cb8.setChecked(false);
				cb9.setChecked(false);
				cb10.setChecked(false);
				cb11.setChecked(false);
				cb12.setChecked(false);
				cb13.setChecked(false);
				cb14.setChecked(false);
				cb15.setChecked(false);
				cb16.setChecked(false);
				cb17.setChecked(false);
				cb18.setChecked(false);
				cb19.setChecked(false);
				cb20.setChecked(false);
				cb21.setChecked(false);
				cb22.setChecked(false);
				cb23.setChecked(false);
				cb24.setChecked(false);
				SketchwareUtil.showMessage(getApplicationContext(), "Очищено! ");
			}
		});
		
		// Reads the result view's text at click time, the decimal total as shown, and copies it as
		// plain-text clip data under the label "clipboard".
		copyic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				((ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", result.getText().toString()));
				SketchwareUtil.showMessage(getApplicationContext(), "Скопировано!");
			}
		});
	}
	
	/**
	 * Seeds the map after the listeners are attached; no box is changed here, so the result view
	 * keeps its layout text until the first change.
	 */
	private void initializeLogic() {
		setTitle("Рисовалка для дисплея");
		_init_layout();
	}
	
	/**
	 * Only forwards to the superclass; this screen starts no activity for a result.
	 */
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	/**
	 * Writes the flag for one box. The double is cast to long so that 20.0 becomes the key "20"
	 * and matches the seeded keys; String.valueOf on the double would give "20.0", a key that
	 * _check never reads. A false _set stores "0".
	 */
	private void _manage_increase(final double _number, final boolean _set) {
		if (_set) {
			db.put(String.valueOf((long)(_number)), "1");
		}
		else {
			db.put(String.valueOf((long)(_number)), "0");
		}
	}
	
	
	/**
	 * Empties the old map and then replaces it with a new one holding "0" under each of the 25
	 * keys. _check calls toString on every lookup, so a missing key would throw
	 * NullPointerException on the next recount.
	 */
	private void _init_layout() {
		db.clear();
		db = new HashMap<>();
		db.put("0", "0");
		db.put("1", "0");
		db.put("2", "0");
		db.put("3", "0");
		db.put("4", "0");
		db.put("5", "0");
		db.put("6", "0");
		db.put("7", "0");
		db.put("8", "0");
		db.put("9", "0");
		db.put("10", "0");
		db.put("11", "0");
		db.put("12", "0");
		db.put("13", "0");
		db.put("14", "0");
		db.put("15", "0");
		db.put("16", "0");
		db.put("17", "0");
		db.put("18", "0");
		db.put("19", "0");
		db.put("20", "0");
		db.put("21", "0");
		db.put("22", "0");
		db.put("23", "0");
		db.put("24", "0");
	}
	
	
	private void _count_result() {
		// total must be reset because _check only adds to it. Each call rebuilds the whole total
		// over all 25 numbers; for example, boxes 1 and 3 checked give 2 + 8 = 10.
		total = 0;
		_check(0);
		_check(1);
		_check(2);
		_check(3);
		_check(4);
		_check(5);
		_check(6);
		_check(7);
		_check(8);
		_check(9);
		_check(10);
		_check(11);
		_check(12);
		_check(13);
		_check(14);
		_check(15);
		_check(16);
		_check(17);
		_check(18);
		_check(19);
		_check(20);
		_check(21);
		_check(22);
		_check(23);
		_check(24);
		// The long cast shows 10 rather than 10.0.
		result.setText(String.valueOf((long)(total)));
	}
	
	
	// Adds 2^_num to the result when the cell with that number is checked
	private void _check(final double _num) {
		// Only a flag equal to "1" counts; any other stored string, including "0", is skipped.
		if (db.get(String.valueOf((long)(_num))).toString().equals("1")) {
			tmp = 2;
			// Zero is handled separately because tmp starts at 2 and the loop below can only raise
			// it, so box 0 adds 1.
			if (_num == 0) {
				tmp = 1;
			}
			else {
				// Runs _num - 1 times, doubling from 2, so tmp ends at 2^_num. For _num 1 the loop
				// runs zero times and tmp stays 2; for _num 4 it doubles three times to reach 16.
				for(int _repeat = 0; _repeat < (int)(_num - 1); _repeat++) {
					tmp *= 2;
				}
			}
			total += tmp;
		}
	}
	
	
	/**
	 * Only forwards to _manage_increase with the arguments swapped; the listeners pass the flag
	 * first and the number second.
	 */
	private void _setvalue(final boolean _set, final double _num) {
		_manage_increase(_num, _set);
	}
	
	
	/**
	 * Shows a short toast through the application context.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns the x position of the view's top-left corner within its window, not within the
	 * screen.
	 */
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	/**
	 * Same as getLocationX, but returns the y coordinate.
	 */
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Returns a value from _min to _max inclusive: for 3 and 5, nextInt(3) gives 0 to 2, which
	 * shifts to 3 to 5. If _max is below _min, the bound is not positive and nextInt throws
	 * IllegalArgumentException.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * The sparse array can keep positions whose value is false, so only entries with the value
	 * true are copied; each position is returned as a double, in the array's key order.
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	/**
	 * Converts dp to pixels with the display density; at density 2, 16 dp gives 32.0.
	 */
	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * Width of the current display in pixels, taken from the resources' display metrics.
	 */
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
}
