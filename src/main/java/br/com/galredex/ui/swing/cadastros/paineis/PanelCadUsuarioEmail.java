/*
 * Edits a user's email address and SMTP text, writing each field back into a Usuario model when
 * that field loses focus after being changed. setModelo loads the fields from a model, and
 * getEmail reads back whatever Email the model holds at that moment.
 */
package br.com.galredex.ui.swing.cadastros.paineis;

import br.com.galredex.modelos.Email;
import br.com.galredex.modelos.Usuario;

public class PanelCadUsuarioEmail extends javax.swing.JPanel {
    /**
     * Target of the focus-lost handlers; configurar sets a blank Usuario so the handlers have a
     * target even before setModelo is called.
     */
    private Usuario _modelo;
	
    @SuppressWarnings("LeakingThisInConstructor")
    public PanelCadUsuarioEmail() {
        initComponents();
        configurar();
    }


    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        ccTextFormatadoEmail = new br.com.galredex.swing.CCTextFormatado();
        jLabel2 = new javax.swing.JLabel();
        ccTextFormatadoSMTP = new br.com.galredex.swing.CCTextFormatado();

        jLabel1.setText("Email");

        ccTextFormatadoEmail.setName("Email"); // NOI18N
        ccTextFormatadoEmail.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                ccTextFormatadoEmailFocusLost(evt);
            }
        });

        jLabel2.setText("SMTP");

        ccTextFormatadoSMTP.setName("SMTP"); // NOI18N
        ccTextFormatadoSMTP.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                ccTextFormatadoSMTPFocusLost(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel2)
                    .addComponent(jLabel1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(ccTextFormatadoSMTP, javax.swing.GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE)
                    .addComponent(ccTextFormatadoEmail, javax.swing.GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(ccTextFormatadoEmail, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(ccTextFormatadoSMTP, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void ccTextFormatadoEmailFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_ccTextFormatadoEmailFocusLost
        Email email;

        // Copies only when the field reports a change. A new Email holding only the address
        // replaces the model's Email, so other data on the previous Email object is not carried
        // over.
        if (ccTextFormatadoEmail.isAlterado()) {
            email = new Email();

            email.setEndereco(ccTextFormatadoEmail.getText());
            _modelo.setEmail(email);
        }
    }//GEN-LAST:event_ccTextFormatadoEmailFocusLost

    private void ccTextFormatadoSMTPFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_ccTextFormatadoSMTPFocusLost
        // The SMTP text is copied as typed, and only when the field reports a change.
        if (ccTextFormatadoSMTP.isAlterado())
            _modelo.setSMTP(ccTextFormatadoSMTP.getText());
    }//GEN-LAST:event_ccTextFormatadoSMTPFocusLost

    /**
     * Keeps the reference and shows its values; a null Email shows as an empty address field.
     */
    public void setModelo(Usuario modelo) {
        _modelo = modelo;

        // Exibe os dados do modelo...
        if (modelo.getEmail() != null) {
            ccTextFormatadoEmail.setText(modelo.getEmail().getEndereco());
        } else
            ccTextFormatadoEmail.setText("");
        ccTextFormatadoSMTP.setText(modelo.getSMTP());
    }

    /**
     * Returns the model's Email, which reflects the field text only after a focus-lost handler has
     * copied it.
     */
    public Email getEmail() {
        return _modelo.getEmail();
    }

    private void configurar() {
        _modelo = new Usuario();

        // Both fields take 80 characters, with an edit mask of 80 '*' characters to match
        // setTamanho(80).
        ccTextFormatadoEmail.setTamanho(80);
        ccTextFormatadoEmail.setMascaraEdicao("********************************************************************************");
        ccTextFormatadoSMTP.setTamanho(80);
        ccTextFormatadoSMTP.setMascaraEdicao("********************************************************************************");
    }


    // <editor-fold defaultstate="collapsed" desc="Generated Fields">//GEN-BEGIN:variables
    private br.com.galredex.swing.CCTextFormatado ccTextFormatadoEmail;
    private br.com.galredex.swing.CCTextFormatado ccTextFormatadoSMTP;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    // End of variables declaration//GEN-END:variables

}
