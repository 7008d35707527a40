/*
 * Keeps the high-score table and the settings in the MIDP record stores "records" and "settings".
 * The records store holds five entries at IDs 1 to 5, each a UTF name followed by an int score.
 * addRecord keeps these entries in descending order. The settings store holds a version string at
 * ID 1 and the log path at ID 2. needsReload compares the version with "1.5". resetStorage deletes
 * every store and rewrites the defaults, advancing loadStep and saveCount, which getLoadStep and
 * the public field expose.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;

import menu.First;

public final class RmsStorage {

  public static int saveCount = 0;
  public static final String[] loadMessages = {
      "Загрузка таблицы рекордов",
      "Загрузка настроек",
      
  };

  /**
   * loadStep is 0 while resetStorage writes the records and 1 once they are written.
   */
  private static int loadStep = 0;
  
  private static final ScoreEntry[] defaultRecords = {
      new ScoreEntry("SkyRunner", 40),
      new ScoreEntry("---", 0),
      new ScoreEntry("---", 0),
      new ScoreEntry("---", 0),
      new ScoreEntry("---", 0),
  };

  /**
   * Проверяет, нуждается ли RMS в перезаписи
   */
  public static boolean needsReload() {
    RecordStore settings = null;
    try {
      settings = RecordStore.openRecordStore("settings", false);
      // The version bytes are decoded with the platform default charset, the same one resetStorage
      // uses to write them.
      if (!"1.5".equals(new String(settings.getRecord(1)))) {
        try {
          First.logger.writeLine("First run on a new version");
        } catch (IOException ignored) {
        }
        try {
          First.logger.writeLine("Loading files into RMS");
        } catch (IOException ignored) {
        }
        settings.closeRecordStore();
        return true;
      } else {
        settings.closeRecordStore();
        return false;
      }
    } catch (Exception e) {
      // Reaching here means the store or record 1 could not be read, so a reload is reported as
      // needed.
      try {
        if (settings != null) {
          settings.closeRecordStore();
        }
      } catch (Exception e2) {
      }
      try {
        First.logger.writeLine("RMS data is corrupted or not loaded. Whether the DEBUG mode is on");
      } catch (IOException ignored) {
      }
      try {
        First.logger.writeLine("Loading files into RMS");
      } catch (IOException ignored) {
      }
      return true;
    }
  }
  
  public static void saveLogPath(String path) {
    try {
      RecordStore settings = RecordStore.openRecordStore("settings", false);
      // Record 2 is overwritten in place. Because create is false, the settings store must already
      // exist, and any failure goes to the error handler.
      settings.setRecord(2, path.getBytes("UTF-8"), 0, path.getBytes("UTF-8").length);
      settings.closeRecordStore();
    } catch (Exception e) {
      First.errorHandler.handleError(e);
    }
  }
  
  /**
   * Requires exactly five entries. The store is deleted and recreated, so on the new store
   * addRecord hands out IDs 1 to 5 in array order, which is the order readRecords expects.
   */
  private static void writeRecords(ScoreEntry[] records) {
    RecordStore recs = null;
    try {
      if (records.length != 5) {
        throw new IllegalArgumentException("There must be FIVE records in the table");
      }
      try {
        RecordStore.deleteRecordStore("records");
      } catch (Exception ignored) {
      }
      recs = RecordStore.openRecordStore("records", true);
      for (int i = 0; i < 5; i++) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        dos.writeUTF(records[i].name);
        dos.writeInt(records[i].score);
        dos.flush();
        baos.flush();
        recs.addRecord(baos.toByteArray(), 0, baos.toByteArray().length);
        dos.close();
        baos.close();
        // A full table write adds 5 to saveCount.
        incrementSaveCount();
      }
      recs.closeRecordStore();
    } catch (Exception e) {
      First.errorHandler.handleError(e);
      // A store left open could not be deleted by the next write.
      try {
        if (recs != null) {
          recs.closeRecordStore();
        }
      } catch (Exception ignored) {
      }
    }
  }

  /**
   * Полностью очищает базу RMS и записывает значения по умолчанию
   */
  public static void resetStorage() {
    loadStep = 0;
    saveCount = 0;
    /*
     * Удаляем всё из RMS.
     */
    String[] storeNames = RecordStore.listRecordStores();
    // listRecordStores returns null when the suite has no stores.
    if (storeNames != null) {
      for (int i = 0; i < storeNames.length; i++) {
        try {
          RecordStore.deleteRecordStore(storeNames[i]);
        } catch (Exception e) {
          First.errorHandler.handleError(e);
          System.out.println(storeNames[i]);
        }
      }
    }
    writeRecords(defaultRecords);
    loadStep++;
    /*
     * Пишем общие настройки.
     */
    try {
      try {
        // The loop above has normally removed this store already, so a failure is ignored.
        // Creating it fresh gives the version record ID 1 and the path record ID 2, in the order
        // they are added.
        RecordStore.deleteRecordStore("settings");
      } catch (Exception ignored) {
      }
      RecordStore settings = RecordStore.openRecordStore("settings", true);
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      // Encoded with the platform default charset, while getLogPath decodes record 2 as UTF-8.
      byte[] b = "1.5".getBytes();
      settings.addRecord(b, 0, b.length);
      settings.addRecord("e:/log.txt".getBytes(), 0, "e:/log.txt".getBytes().length);
      settings.closeRecordStore();
      incrementSaveCount();
    } catch (Exception e) {
      First.errorHandler.handleError(e);
    }
  }

  public static int getLoadStep() {
    return loadStep;
  }

  private static void incrementSaveCount() {
    saveCount++;
  }

  /**
   * Returns the entries stored under IDs 1 to 5. On any failure it returns a copy of
   * defaultRecords, which addRecord may then change.
   */
  public static ScoreEntry[] readRecords() {
    RecordStore rs = null;
    try {
      rs = RecordStore.openRecordStore("records", false);
      ScoreEntry[] records = new ScoreEntry[5];
      for (int i = 1; i < 6; i++) {
        byte[] data = rs.getRecord(i);
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        records[i - 1] = new ScoreEntry(dis.readUTF(), dis.readInt());
        bais.close();
        dis.close();
      }
      rs.closeRecordStore();
      return records;
    } catch (Exception e) {
      First.errorHandler.handleError(e);
      try {
        if (rs != null) {
          rs.closeRecordStore();
        }
      } catch (Exception ignored) {
      }
      ScoreEntry[] records = new ScoreEntry[5];
      System.arraycopy(defaultRecords, 0, records, 0, 5);
      return records;
    }
  }

  /**
   * Finds the first stored entry with a strictly lower score, moves it and every entry below it
   * down one slot, drops the last entry, and writes the table back. Example: scores 40,0,0,0,0 and
   * a new 25 give index 1 and the table 40,25,0,0,0. A new 40 ties the first entry and so lands at
   * index 1. A score no higher than every stored one is not written.
   */
  public static void addRecord(ScoreEntry entry) {
    ScoreEntry[] records = readRecords();
    int index = -1;
    for (int i = 0; i < records.length; i++) {
      ScoreEntry old = records[i];
      if (entry.score > old.score) {
        index = i;
        break;
      }
    }
    if (index == -1) {
      return;
    }
    for (int i = records.length - 2; i >= index; i--) {
      records[i + 1] = records[i];
    }
    records[index] = entry;
    writeRecords(records);
  }

  /**
   * Runs the same search as addRecord without changing anything. It is true when the score is
   * strictly greater than at least one stored score.
   */
  public static boolean isHighScore(ScoreEntry entry) {
    ScoreEntry[] records = readRecords();
    int index = -1;
    for (int i = 0; i < records.length; i++) {
      ScoreEntry old = records[i];
      if (entry.score > old.score) {
        index = i;
        break;
      }
    }
    if (index == -1) {
      return false;
    } else {
      return true;
    }
  }
  
  /**
   * Returns record 2 decoded as UTF-8, or "e:/log.txt" when the store or record cannot be read.
   */
  public static String getLogPath() {
    RecordStore settings = null;
    try {
      settings = RecordStore.openRecordStore("settings", false);
      byte[] data = settings.getRecord(2);
      settings.closeRecordStore();
      return new String(data, "UTF-8");
    } catch (Exception e) {
      try {
        if (settings != null) {
          settings.closeRecordStore();
        }
      } catch (Exception ignored) {
      }
    }
    return "e:/log.txt";
  }
}
