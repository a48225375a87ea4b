/*
 * Keeps a fixed-size table of rows with five text columns: a key, a kit, a spawn, a kill count and
 * a death count. A key of "-" marks an empty row. add fills the first empty row with defaults, and
 * remove resets a row to "-". The other lookups scan the key column linearly and read or update
 * one column. load and save have empty bodies.
 */
package util;

public class ListStore {
	private String[][] values;
	
	public ListStore(int length) {
		// Every cell starts as "-", which add, count and the lookups treat as an empty row.
		values = new String[length][5];
		int i = 0;
		int column = 0;
		for(i = 0; i < length; i++)
			for(column = 0; column < 5; column++)
				values[i][column] = "-";
	}
	
	public void load() {
	}
	
	public void save() {
	}
	
	public boolean contains(String value) {
		int i = 0;
		for(i = 0; i < values.length; i++)
			if(new String(values[i][0]).equals(value))
				return true;
		
		return false;
	}
	
	public void add(String value) {
		int i = 0;
		// Stops at the first row whose key is "-", so rows freed by remove are reused.
		for(i = 0; i < values.length && !(new String(values[i][0]).equals("-")); i++)
			;
		values[i][0] = value;
		values[i][1] = "Assault";
		values[i][2] = "Spawn";
		values[i][3] = "0";
		values[i][4] = "0";
	}
	
	public void remove(String value) {
		int i = 0;
		for(i = 0; i < values.length && !(new String(values[i][0]).equals(value)); i++)
			;
		values[i][0] = "-";
		values[i][1] = "-";
		values[i][2] = "-";
		values[i][3] = "-";
		values[i][4] = "-";
	}

	/**
	 * Returns the field itself, so changes made by the caller alter this store.
	 */
	public String[][] getValues() {
		return values;
	}
	
	public void kill(String value) {
		int i = 0;
		for(i = 0; i < values.length && !(new String(values[i][0]).equals(value)); i++)
			;
		
		// Counts are stored as decimal text, so "2" is parsed to 2 and written back as "3".
		int tmp = Integer.parseInt(values[i][3]);
		tmp++;
		values[i][3] = String.valueOf(tmp);
	}
	
	public String getKills(String value) {
		int i = 0;
		for(i = 0; i < values.length && !(new String(values[i][0]).equals(value)); i++)
			;
		return values[i][3];
	}
	
	public void death(String value) {
		int i = 0;
		for(i = 0; i < values.length && !(new String(values[i][0]).equals(value)); i++)
			;
		
		int tmp = Integer.parseInt(values[i][4]);
		tmp++;
		values[i][4] = String.valueOf(tmp);
	}
	
	public String getDeaths(String value) {
		int i = 0;
		for(i = 0; i < values.length && !(new String(values[i][0]).equals(value)); i++)
			;
		return values[i][4];
	}
	
	public void kit(String value, String kit) {
		int i = 0;
		for(i = 0; i < values.length && !(new String(values[i][0]).equals(value)); i++)
			;
		values[i][1] = kit;
	}
	
	public String getKit(String value) {
		int i = 0;
		for(i = 0; i < values.length && !(new String(values[i][0]).equals(value)); i++)
			;
		return values[i][1];
	}
	
	public void spawn(String value, String spawn) {
		int i = 0;
		for(i = 0; i < values.length && !(new String(values[i][0]).equals(value)); i++)
			;
		values[i][2] = spawn;
	}
	
	public String getSpawn(String value) {
		int i = 0;
		for(i = 0; i < values.length && !(new String(values[i][0]).equals(value)); i++)
			;
		return values[i][2];
	}
	
	public int count() {
		int i = 0;
		int total = 0;
		for(i = 0; i < values.length; i++)
			if(!new String(values[i][0]).equals("-"))
				total++;
		return total;
	}
}
