/*
 * Loads a text file into an editable, word-wrapping monospaced area and opens itself in a new
 * ChemToolFrame. The buttons save the area's text back over the file, clear the area, or dispose
 * the frame; the frame reference is kept for that last step.
 */
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

public class DataFileEditorPanel extends JPanel implements ActionListener {
	private JTextArea textArea;
	/**
	 * The row and column counts set the text area's preferred size, which the frame's pack uses to
	 * size the window.
	 */
	private int N_ROW = 20, N_COL = 80;
	private String data;
	private Font font;
	private File file;
	private ChemToolFrame frame;

	public DataFileEditorPanel(File file) {
		// This constructor uses a fixed default title.
		this("Date File", file);

	}

	public DataFileEditorPanel(String title, File file) {
		this.file = file;
		setLayout(new BorderLayout());
		setLocation(50, 70);
		font = new Font("Monospaced", Font.PLAIN, 12);
		textArea = new JTextArea("", N_ROW, N_COL);
		textArea.setEditable(true);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setFont(font);
		JScrollPane jp = new JScrollPane(textArea);
		jp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		jp.setBorder(new BevelBorder(BevelBorder.LOWERED));
		add(jp, BorderLayout.CENTER);

		// Loads the file's content into the area during construction, before the window is shown.
		ReadText();

		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.CENTER, 100, 5));
		JButton button = new JButton("Save");
		button.addActionListener(this);
		button.setActionCommand("Save");
		panel.add(button);

		button = new JButton("Clear");
		button.addActionListener(this);
		button.setActionCommand("Clear");
		panel.add(button);

		button = new JButton("Close");
		button.addActionListener(this);
		button.setActionCommand("close");
		panel.add(button);

		add(panel, BorderLayout.SOUTH);

		// The title shows the file path in brackets, for example "Data File (x.txt)" for a file
		// named x.txt.
		frame = new ChemToolFrame(title + " File " + "(" + file + ")", this);

	}

	public void actionPerformed(ActionEvent e) {
		String action = e.getActionCommand();
		if (action.equals("Save")) {
			SaveText();
		} else if (action.equals("close")) {
			frame.setVisible(false);
			frame.dispose();
		} else if (action.equals("Clear")) {
			// Empties only the text area; the file stays as it was until Save is pressed.
			textArea.setText("");
		}
	}

	/**
	 * Appends "\n" after every line read, so the area ends with a newline even when the file does
	 * not.
	 */
	private void ReadText() {
		String dataLine = "";
		TextInputFile file = new TextInputFile(this.file);

		while (!file.eof()) {
			dataLine += file.readLine() + "\n";
		}
		file.close();
		textArea.setText(dataLine);
	}

	/**
	 * Writes the area's text exactly as it is, replacing the file's previous content.
	 */
	private void SaveText() {
		String data = textArea.getText();

		TextOutputFile file = new TextOutputFile(this.file);
		file.print(data);
		file.close();

	}

}
