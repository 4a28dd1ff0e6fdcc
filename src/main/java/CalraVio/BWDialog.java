/*
 * Builds and runs a modal dialog that collects the settings for a correlation-matrix decomposition
 * of the current file: the data set, a covariate, a method and a number of groups. jbInit lays out
 * the panels from the file at adaptee.atfile and registers the item listeners and the button
 * listener. Pressing OK checks the choices. When they pass, it stores them in package fields
 * (Data_id, variable_id, no_group, DataName, variableName) and disposes the dialog, and the caller
 * reads these fields after the modal call returns.
 */
package CalraVio;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class BWDialog extends JDialog implements ActionListener {

	private static final long serialVersionUID = 1L;
	CalraVio_2 adaptee;
   
      Container c;

//Select Data
      JComboBox jCB_variable;
      JRadioButton jRadioB_internal;
      JRadioButton jRadioB_external;
      
      /**
       * Method_id 1 means WABA; current_no_group holds the group count of the selected covariate,
       * which OK compares with the chosen no_group.
       */
      int Data_id, variable_id, Method_id, no_group, current_no_group;
      String DataName, variableName;
      Vector<String> v_variable;
      int[] variable;
      
//Methods
      JRadioButton jRadioB_GroupMeans, jRadioB_Partial;
      JTextField jTF_Ex;
      JButton jB_Ex;
	  JLabel jL_NoGroup;
	  JComboBox jCB_Nogroup;

//Decision
      JButton jB_OK, jB_Cancel; 
      boolean is_jB_OK;

    
    public BWDialog(CalraVio_2 frame) {
      super(frame);
      adaptee = frame;

      // Enabling window events lets processWindowEvent see the close button without a registered
      // listener.
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      try  {
        jbInit();
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }

    /**
     * Lays out the data set, covariate and method panels top to bottom inside padded panels, with
     * OK and Cancel right-aligned below; the dialog is not resizable.
     */
    private void jbInit() throws Exception {
      setTitle("Decomposition of Correlation Matrices");
      c = getContentPane();
    
      //Select Data
      JPanel jP_Data = new JPanel();
      jP_Data.setBorder(BorderFactory.createTitledBorder("Data Set"));
      jP_Data.setLayout(new GridLayout(1, 1, 10, 0));
      // The label and the covariate list read the file at adaptee.atfile once, at construction.
      JLabel jL_Data = new JLabel(adaptee.myfile[adaptee.atfile].ShortFileName);
      jP_Data.add(jL_Data);

  	  ButtonGroup Bg=new ButtonGroup();
	  jRadioB_internal = new JRadioButton("Internal: ", true);
	  jRadioB_external = new JRadioButton("External: ", false);

	  Bg.add(jRadioB_internal);
	  Bg.add(jRadioB_external);
       
	  jRadioB_internal.addItemListener(new jRadioB_BW_itemAdapter(this));
      jRadioB_external.addItemListener(new jRadioB_BW_itemAdapter(this));
	  
      v_variable = new Vector<String> ();  
      for (int i=0;i<adaptee.myfile[adaptee.atfile].Y_no_factor;i++)
    	  v_variable.addElement(adaptee.myfile[adaptee.atfile].Y_factor_name[i]);
      // A placeholder entry keeps the list non-empty, so setSelectedIndex(0) below does not throw
      // IllegalArgumentException.
      if (adaptee.myfile[adaptee.atfile].Y_no_factor==0)
    	  v_variable.addElement("Nan");

      jCB_variable = new JComboBox<String> (v_variable);	  
	  jCB_variable.setBackground(Color.white);
      jCB_variable.setEnabled(true);
      jCB_variable.setSelectedIndex(0);

	  Box Box_internal = Box.createHorizontalBox();
	  Box_internal.add(jRadioB_internal);
	  Box_internal.add(jCB_variable);				  
      
      jB_Ex = new JButton("...");
      jB_Ex.setPreferredSize(new Dimension(20, 20));
      jB_Ex.setEnabled(false);
      
      jTF_Ex = new JTextField("");
      jTF_Ex.setEnabled(false);
      jTF_Ex.setBackground(Color.white);
      
      Box Box_external = Box.createHorizontalBox();
      Box_external.add(jRadioB_external);
      Box_external.add(jTF_Ex);
      Box_external.add(jB_Ex);
	  
      JPanel jP_variable = new JPanel();
      jP_variable.setBorder(BorderFactory.createTitledBorder("Covariate"));
      jP_variable.setLayout(new GridLayout(2,1,10,10));
      jP_variable.add(Box_internal);
      jP_variable.add(Box_external);
      
	  // Without covariates the internal choice is disabled and external is preselected, so OK then
	  // reaches the invalid-input message.
	  if (adaptee.myfile[adaptee.atfile].Y_no_factor==0){
		  jRadioB_internal.setEnabled(false);
		  jCB_variable.setEnabled(false);
		  jRadioB_external.setSelected(true);
	  }
	  else{
		  jRadioB_internal.setEnabled(true);
		  jCB_variable.setEnabled(true);
		  jRadioB_internal.setSelected(true);
	  }
//Methods
	  ButtonGroup Bgroup=new ButtonGroup();
      jRadioB_GroupMeans = new JRadioButton("Within And Between Analysis (WABA): ",true);
      jRadioB_Partial = new JRadioButton("Simple Linear Regression (Partial)",false); 

      jRadioB_GroupMeans.addItemListener(new jRadioB_BW_itemAdapter(this));
      jRadioB_Partial.addItemListener(new jRadioB_BW_itemAdapter(this));

      Bgroup.add(jRadioB_GroupMeans);
      Bgroup.add(jRadioB_Partial);
	  // WABA is the default, matching the radio button created selected above.
	  Method_id=1;

      jL_NoGroup = new JLabel("No. Groups:  ");
      Vector<String> v_number= new Vector<String>();
      // Offers group counts 2 to 11: i = 0 gives "2" and i = 9 gives "11".
      for (int i=0;i<10; i++)
    	  v_number.addElement(String.valueOf(i+2));
      jCB_Nogroup = new JComboBox<String>(v_number);
      jCB_Nogroup.setBackground(Color.white);
     
      if (adaptee.myfile[adaptee.atfile].Y_no_factor==0){
    	  jCB_Nogroup.setSelectedIndex(0);
    	  current_no_group=0;
      }
      else {
      // Preselects the first covariate's group count; the list is not editable, so a count outside
      // 2..11 leaves the first entry, "2", selected.
      current_no_group = adaptee.myfile[adaptee.atfile].Y_no_group[0];
      jCB_Nogroup.setSelectedItem(String.valueOf(current_no_group));}

      Box Box2 = Box.createHorizontalBox();
      Box2.add(Box.createHorizontalStrut(20));
      Box2.add(jL_NoGroup);
      Box2.add(jCB_Nogroup);
      Box2.add(Box.createHorizontalGlue());
      
      JPanel jP_Methods = new JPanel();
      jP_Methods.setBorder(BorderFactory.createTitledBorder("Methods"));
      jP_Methods.setLayout(new GridLayout(3, 1, 6, 4));
      jP_Methods.add(jRadioB_GroupMeans);
      jP_Methods.add(Box2);
      jP_Methods.add(jRadioB_Partial);
     
//Let's put it together
      Box baseBox = Box.createVerticalBox();
      baseBox.add(jP_Data);
      baseBox.add(jP_variable);
      baseBox.add(jP_Methods);
// **Add Decision

      jB_OK = new JButton("   OK    ");
      jB_Cancel = new JButton("  Cancel ");
      jB_OK.addActionListener(this);
      jB_Cancel.addActionListener(this);

      JPanel jP_Decision = new JPanel();
      jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));
      jP_Decision.add(jB_OK);
      jP_Decision.add(jB_Cancel);

      JPanel EmptybaseBox = new JPanel();
      EmptybaseBox.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
      EmptybaseBox.setLayout(new GridLayout(1, 1, 1, 1));
      EmptybaseBox.add(baseBox);

      JPanel EmptyjP_Decision = new JPanel();
      EmptyjP_Decision.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
      EmptyjP_Decision.setLayout(new GridLayout(1, 1, 1, 1));
      EmptyjP_Decision.add(jP_Decision);
      
      c.add(EmptybaseBox, BorderLayout.CENTER);
      c.add(EmptyjP_Decision, BorderLayout.SOUTH);
      this.setResizable(false);
       
    }

    /**
     * Closing the window disposes the dialog the same way as the Cancel button.
     */
    protected void processWindowEvent(WindowEvent e) {
      if (e.getID() == WindowEvent.WINDOW_CLOSING) cancel();
        super.processWindowEvent(e);
    }

    void cancel() {
      dispose();
    }
    
    public void actionPerformed(ActionEvent e){
      if ((e.getSource()==jB_OK)){
          is_jB_OK=true;

          Data_id=adaptee.atfile;
          variable_id = jCB_variable.getSelectedIndex();
          // The list holds only decimal strings, so this parse does not fail.
          no_group = Integer.parseInt((String)jCB_Nogroup.getSelectedItem());
          
          // Takes the expected count for the covariate selected now (WABA only; the regression's
          // list goes on with the Yc names, which have no groups). With no covariates it stays 0.
          if(adaptee.myfile[adaptee.atfile].Y_no_factor!=0 && Method_id==1)
    		  current_no_group = adaptee.myfile[adaptee.atfile].Y_no_group[jCB_variable.getSelectedIndex()];
          // An external covariate is rejected first. Then, for WABA, the chosen count must equal
          // the covariate's own count: choosing 3 for a covariate with 4 groups shows the group
          // error. Either error leaves the dialog open.
          if(jRadioB_external.isSelected()){
	    		   String message = "Invalid input!";
	               String title = "Error Message Dialog";
	               int type = JOptionPane.ERROR_MESSAGE;
	               JOptionPane.showMessageDialog(adaptee, message, title, type);
	              }
          else if (Method_id==1 && no_group!=current_no_group){
    		   String message = "Different number of group!";
               String title = "Error Message Dialog";
               int type = JOptionPane.ERROR_MESSAGE;
               JOptionPane.showMessageDialog(adaptee, message, title, type);
          }
          else {
                Data_id=adaptee.atfile;
                variable_id = jCB_variable.getSelectedIndex();
                no_group = Integer.parseInt((String)jCB_Nogroup.getSelectedItem());

                // DataName and variableName are assigned only here, so they stay null when the
                // dialog closes any other way.
                DataName = adaptee.myfile[adaptee.atfile].ShortFileName;
                variableName = (String)jCB_variable.getSelectedItem();
    
                // Disposing ends the modal wait in the caller, which then reads the fields set
                // above.
                cancel();
          }
  	  }
  	  if (e.getSource()==jB_Cancel) cancel();	
      }
      
 }
